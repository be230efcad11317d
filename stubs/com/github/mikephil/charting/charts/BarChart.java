/* Stand-in for MPAndroidChart 3 (not served here): only the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws the bars of its data, one slot per x value, scaled to the highest bar: a plain entry in
 * its set's colour, a stacked entry as its values on top of each other in the set's colours. The
 * x axis labels (from its formatter) are drawn under the bars and the right axis grid lines behind
 * them; there is no scaling, animation or value text.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    private OnChartValueSelectedListener selectionListener;

    public BarChart(Context context) {
        this(context, null);
    }

    /** The form a layout inflates; attrs carry the view's id and size. */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                context.getResources().getDisplayMetrics()));
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /** The bars are measured from the data on every draw; this only asks for one. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Value texts are never drawn, so where they would go does not matter. */
    public void setDrawValueAboveBar(boolean enabled) {
    }

    /** The chart never zooms. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No animation: the chart is drawn at once in its final state. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    private IBarDataSet firstSet() {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        IBarDataSet set = data.getDataSetByIndex(0);
        return set.getValues() == null || set.getValues().isEmpty() ? null : set;
    }

    private float minX(IBarDataSet set) {
        float min = Float.MAX_VALUE;
        for (BarEntry e : set.getValues()) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    private float slotWidth(IBarDataSet set, float minX) {
        float maxX = minX;
        for (BarEntry e : set.getValues()) {
            maxX = Math.max(maxX, e.getX());
        }
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (maxX - minX + 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IBarDataSet set = firstSet();
        if (set == null) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float minX = minX(set);
        float slot = slotWidth(set, minX);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        boolean xLabels = xAxis.isEnabled() && xAxis.getValueFormatter() != null;
        if (xLabels) {
            bottom -= paint.getTextSize() * 1.5f;
        }

        float maxY = 0f;
        for (BarEntry e : set.getValues()) {
            maxY = Math.max(maxY, e.getY());
        }
        float floor = axisRight.getAxisMinimum();
        float ceiling = maxY * (1f + axisRight.getSpaceTop() / 100f);
        if (ceiling <= floor) {
            ceiling = floor + 1f;
        }
        float scale = (bottom - top) / (ceiling - floor);

        if (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled() && axisRight.getLabelCount() > 1) {
            paint.setColor(Color.LTGRAY);
            paint.setPathEffect(axisRight.getGridDashPathEffect());
            for (int i = 0; i < axisRight.getLabelCount(); i++) {
                float y = bottom - i * (bottom - top) / (axisRight.getLabelCount() - 1);
                canvas.drawLine(left, y, getWidth() - getPaddingRight(), y, paint);
            }
            paint.setPathEffect(null);
        }

        float half = slot * data.getBarWidth() / 2f;
        for (BarEntry e : set.getValues()) {
            float center = left + (e.getX() - minX + 0.5f) * slot;
            float[] stack = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            float base = floor;
            for (int i = 0; i < stack.length; i++) {
                paint.setColor(set.getColor(i));
                canvas.drawRect(center - half, bottom - (base + stack[i] - floor) * scale,
                        center + half, bottom - (base - floor) * scale, paint);
                base += stack[i];
            }
        }

        if (xLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (BarEntry e : set.getValues()) {
                String label = xAxis.getValueFormatter().getFormattedValue(e.getX());
                // Centred under its bar, but kept inside the chart's edges.
                float halfText = paint.measureText(label) / 2f;
                float center = Math.max(halfText, Math.min(getWidth() - halfText, left + (e.getX() - minX + 0.5f) * slot));
                canvas.drawText(label, center, getHeight() - getPaddingBottom() - paint.descent(), paint);
            }
        }
    }

    /** A tap on a bar reports that bar to the listener when its set allows highlighting. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IBarDataSet set = firstSet();
        if (selectionListener == null || set == null || !set.isHighlightEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float minX = minX(set);
            float x = minX + (float) Math.floor((event.getX() - getPaddingLeft()) / slotWidth(set, minX));
            for (BarEntry e : set.getValues()) {
                if (e.getX() == x) {
                    selectionListener.onValueSelected(e, new Highlight(x));
                    return true;
                }
            }
            selectionListener.onNothingSelected();
        }
        return true;
    }
}
