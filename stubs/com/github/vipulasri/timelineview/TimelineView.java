// Stand-in for com.github.vipulasri.timelineview.TimelineView of the TimelineView library (not
// served here): a vertical timeline cell that draws its marker in the middle and the line above
// and/or below it, as its line type (from the row's position) says.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private int lineType = NORMAL;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /** START for the first row, END for the last, ONLYONE for a single row, NORMAL otherwise. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    /** Sets which line parts show: START hides the line above the marker, END the one below. */
    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        if (marker != null) {
            int w = marker.getIntrinsicWidth() > 0 ? Math.min(marker.getIntrinsicWidth(), size) : size;
            int h = marker.getIntrinsicHeight() > 0 ? Math.min(marker.getIntrinsicHeight(), size) : size;
            size = Math.max(w, h);
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float top = cy - size / 2f;
        float bottom = cy + size / 2f;
        if (lineType == NORMAL || lineType == END) {
            canvas.drawLine(cx, getPaddingTop(), cx, top, linePaint);
        }
        if (lineType == NORMAL || lineType == START) {
            canvas.drawLine(cx, bottom, cx, getHeight() - getPaddingBottom(), linePaint);
        }
        if (marker != null) {
            marker.setBounds((int) (cx - size / 2f), (int) top, (int) (cx + size / 2f), (int) bottom);
            marker.draw(canvas);
        }
    }
}
