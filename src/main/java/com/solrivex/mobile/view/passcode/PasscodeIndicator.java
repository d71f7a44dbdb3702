/*
 * Draws a fixed row of four dots for PIN entry, filled up to the current level. Callers move the
 * level with setIndicatorLevel, decreaseIndicatorLevel and clearIndicator. showWrongInput sets a
 * flag that isBusy reports and that onDraw turns into all-red dots. A main-thread callback later
 * resets both the flag and the level.
 */
package com.solrivex.mobile.view.passcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per digit of the PIN. The first "level" dots are filled. A wrong input shows
 * every dot in the wrong colour for a short time, then clears; the indicator is busy meanwhile.
 */
public class PasscodeIndicator extends View {

    private static final int INDICATOR_LENGTH = 4;
    /**
     * Milliseconds before the red state clears.
     */
    private static final long WRONG_INPUT_DURATION = 500;

    private int level;
    private boolean wrongInput;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler handler = new Handler(Looper.getMainLooper());
    private float dotRadius;

    public PasscodeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 6 dp in pixels: on a density-2 screen the radius is 12 px and the outline 4 px.
        dotRadius = 6 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(dotRadius / 3);
    }

    public int getIndicatorLength() {
        return INDICATOR_LENGTH;
    }

    public void setIndicatorLevel(int level) {
        // Clamped to 0..4, so decreasing at 0 stays 0, and a fifth digit keeps the level at 4.
        this.level = Math.max(0, Math.min(level, INDICATOR_LENGTH));
        invalidate();
    }

    public void decreaseIndicatorLevel() {
        setIndicatorLevel(level - 1);
    }

    public void clearIndicator() {
        setIndicatorLevel(0);
    }

    public void showWrongInput() {
        wrongInput = true;
        invalidate();
        // Each call posts a new callback and earlier ones are not cancelled, so the first one to
        // run ends the busy state.
        handler.postDelayed(() -> {
            wrongInput = false;
            clearIndicator();
        }, WRONG_INPUT_DURATION);
    }

    public boolean isBusy() {
        return wrongInput;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a cell of four radii.
        int width = (int) (INDICATOR_LENGTH * 4 * dotRadius) + getPaddingLeft() + getPaddingRight();
        // Example: a radius of 12 px gives 4 × 4 × 12 = 192 px wide and 48 px tall, plus padding.
        // resolveSize keeps that unless the parent's spec limits it.
        int height = (int) (4 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellSize = 4 * dotRadius;
        // The row is centred in the view.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - INDICATOR_LENGTH * cellSize) / 2f;
        // When the content area is narrower than the row, left drops below the left padding and
        // the row overflows evenly on both sides.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < INDICATOR_LENGTH; i++) {
            // Each centre is half a cell in: with left 0 and 48 px cells, the centres are 24, 72,
            // 120 and 168.
            float cx = left + cellSize * (i + 0.5f);
            // In the wrong state the level is ignored and every dot is filled.
            if (wrongInput) {
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(Color.WHITE);
                paint.setStyle(i < level ? Paint.Style.FILL : Paint.Style.STROKE);
            }
            canvas.drawCircle(cx, cy, dotRadius, paint);
        }
    }
}
