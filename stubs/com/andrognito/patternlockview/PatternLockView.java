// Stand-in for the unserved PatternLockView library: a 3x3 dot grid that turns a touch path over
// the dots into a list of dots, reports its start, progress, completion and clearing to its
// listeners, and draws the dots and the path in the colour of its view mode (correct or wrong).
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    // View modes as setViewMode takes them
    private static final int CORRECT = 0;
    /**
     * Only modes 0 and 2 are named here, and any other mode draws in the correct colour; the
     * library also has an AUTO_DRAW mode, 1.
     */
    private static final int WRONG = 2;

    /**
     * The grid is always 3x3 and unselected dots are always white here, while the library lets
     * both the dot count and the normal colour be set.
     */
    private static final int DOT_COUNT = 3;
    private static final int NORMAL_STATE_COLOR = Color.WHITE;
    // A dot is hit within this part of the smaller cell side from its centre
    private static final float HIT_FACTOR = 0.3f;

    private final Dot[][] mDots = new Dot[DOT_COUNT][DOT_COUNT];
    private final List<Dot> mPattern = new ArrayList<>();
    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mViewMode = CORRECT;
    private int mCorrectStateColor;
    private int mWrongStateColor;
    private int mDotNormalSize;
    private int mDotSelectedSize;

    private float mCellWidth;
    private float mCellHeight;
    private float mHitRadius;

    // Whether a finger is drawing, and where it is
    private boolean mDrawing;
    private float mTouchX;
    private float mTouchY;

    /**
     * The XML attributes are ignored here, so colours and dot sizes start at 0 and the path uses
     * Paint's default width until the setters run; the library reads them, with defaults, from
     * attrs.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                mDots[row][column] = new Dot(row, column);
            }
        }
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    public void setCorrectStateColor(int color) {
        mCorrectStateColor = color;
        invalidate();
    }

    public void setWrongStateColor(int color) {
        mWrongStateColor = color;
        invalidate();
    }

    public void setDotNormalSize(int size) {
        mDotNormalSize = size;
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        mDotSelectedSize = size;
        invalidate();
    }

    public void setPathWidth(int width) {
        mPathPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
        for (PatternLockViewListener listener : mListeners) {
            listener.onCleared();
        }
    }

    private void resetPattern() {
        mPattern.clear();
        mViewMode = CORRECT;
        mDrawing = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        mCellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
        mHitRadius = Math.min(mCellWidth, mCellHeight) * HIT_FACTOR;
    }

    private float centerX(Dot dot) {
        return getPaddingLeft() + mCellWidth * (dot.mColumn + 0.5f);
    }

    private float centerY(Dot dot) {
        return getPaddingTop() + mCellHeight * (dot.mRow + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mDrawing = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                addDotAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!mDrawing) break;
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(event.getX(), event.getY());
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mDrawing = false;
                    if (!mPattern.isEmpty()) {
                        for (PatternLockViewListener listener : mListeners) {
                            listener.onComplete(mPattern);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
        }
        invalidate();
        return true;
    }

    // Walks the finger from its last point to (x, y) in steps under a hit radius, so no dot on
    // the way is skipped.
    private void moveTo(float x, float y) {
        float dx = x - mTouchX;
        float dy = y - mTouchY;
        int steps = (int) Math.ceil(Math.hypot(dx, dy) / Math.max(mHitRadius / 2, 1));
        for (int i = 1; i <= steps; i++) {
            addDotAt(mTouchX + dx * i / steps, mTouchY + dy * i / steps);
        }
        mTouchX = x;
        mTouchY = y;
    }

    private void addDotAt(float x, float y) {
        for (Dot[] row : mDots) {
            for (Dot dot : row) {
                if (!mPattern.contains(dot) && Math.hypot(x - centerX(dot), y - centerY(dot)) < mHitRadius) {
                    mPattern.add(dot);
                    for (PatternLockViewListener listener : mListeners) {
                        if (mPattern.size() == 1) listener.onStarted();
                        listener.onProgress(mPattern);
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int stateColor = mViewMode == WRONG ? mWrongStateColor : mCorrectStateColor;
        if (!mPattern.isEmpty()) {
            mPathPaint.setColor(stateColor);
            for (int i = 1; i < mPattern.size(); i++) {
                Dot from = mPattern.get(i - 1);
                Dot to = mPattern.get(i);
                canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mPathPaint);
            }
            if (mDrawing) {
                Dot last = mPattern.get(mPattern.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPathPaint);
            }
        }
        for (Dot[] row : mDots) {
            for (Dot dot : row) {
                boolean selected = mPattern.contains(dot);
                mDotPaint.setColor(selected ? stateColor : NORMAL_STATE_COLOR);
                float size = selected ? mDotSelectedSize : mDotNormalSize;
                // Dots switch size at once here; the library animates the change.
                canvas.drawCircle(centerX(dot), centerY(dot), size / 2, mDotPaint);
            }
        }
    }

    /** One dot of the grid, by its row and column. */
    public static class Dot {

        private final int mRow;
        private final int mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }
    }
}
