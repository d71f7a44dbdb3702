/*
 * Draws a centred row of circle outlines, one per page of a ViewPager, with the current page's
 * circle filled. setViewPager registers this view as the pager's page listener and reads the
 * starting page. onPageSelected then moves the filled circle, and every callback is relayed to an
 * optional second listener. The page count is read from the pager's adapter whenever the view
 * measures or draws.
 */
package com.studio.vault.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of the bound ViewPager, the current page's filled. Page changes are passed
 * on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 4 dp in pixels; a density of 3 gives a 12 px radius and a 4 px outline.
        radius = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The starting page is read once here; later changes arrive through onPageSelected.
        currentPage = viewPager.getCurrentItem();
        // requestLayout is needed because the measured width depends on the page count.
        requestLayout();
        invalidate();
    }

    /**
     * Only one relay listener is kept: a new one replaces it, and null stops relaying.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getPageCount() {
        // No pager or no adapter counts as zero pages, so the view measures to its padding and
        // draws nothing.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The filled page is updated before the relay listener runs.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each circle takes a cell of four radii.
        int width = (int) (getPageCount() * 4 * radius) + getPaddingLeft() + getPaddingRight();
        // Example: 3 pages at a radius of 12 px give 3 × 4 × 12 = 144 px plus padding for the
        // width; with no pages, the width is just the padding.
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float cellSize = 4 * radius;
        // The row is centred in the view.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - count * cellSize) / 2f;
        // Example: 144 px of circles in a 200 px content area put left at the left padding plus
        // 28.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // currentPage is compared as it is; if it lies outside 0..count-1, no circle is
            // filled.
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            // Centres sit half a cell into each cell, so at a 12 px radius they are 24 px in and
            // 48 px apart.
            canvas.drawCircle(left + cellSize * (i + 0.5f), cy, radius, paint);
        }
    }
}
