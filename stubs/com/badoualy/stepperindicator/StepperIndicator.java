// Stand-in for the unserved StepperIndicator library: one circle per page of a ViewPager, the
// current step (counted from 1) in the theme's accent colour, the others in grey.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class StepperIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mCurrentColor;
    private int mStepCount;
    private int mCurrentStep;

    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        mCurrentColor = accent.data;
    }

    public void setViewPager(ViewPager viewPager) {
        // This only reads the page count; the library's setViewPager also follows page changes to
        // move the current step, which here only setCurrentStep does.
        mStepCount = viewPager.getAdapter().getCount();
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        mCurrentStep = currentStep;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStepCount == 0) return;
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mStepCount;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(cellWidth, getHeight() - getPaddingTop() - getPaddingBottom()) / 4f;
        for (int step = 1; step <= mStepCount; step++) {
            mPaint.setColor(step == mCurrentStep ? mCurrentColor : Color.LTGRAY);
            canvas.drawCircle(getPaddingLeft() + cellWidth * (step - 0.5f), centerY, radius, mPaint);
        }
    }
}
