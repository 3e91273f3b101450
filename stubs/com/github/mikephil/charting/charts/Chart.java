// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: base of LineChart and BarChart, a View that keeps the data and settings it is given and draws them plainly (axes, labels, legend, the selected entry and its marker).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private String noDataText = "No chart data";
    private final Legend legend = new Legend();
    /**
     * This stub keeps the description but never draws it, whereas MPAndroidChart draws an enabled
     * description's text near the bottom right corner of the chart.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private MarkerView marker;
    private float[] viewPortOffsets;
    private final float[] extraOffsets = new float[4];
    private float minOffset = 15f;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean touchEnabled = true;
    private Highlight highlighted;

    /** The plotting area in pixels and the value ranges it shows, set on each draw. */
    protected final RectF content = new RectF();
    protected float xMin, xMax, yMin, yMax;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    /** Replaces the data, clears the selected entry and redraws. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    /** Drawn in the middle while there is no data; an empty text draws nothing. */
    public void setNoDataText(String text) {
        noDataText = text == null ? "" : text;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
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

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Fixes the plotting area's distance (dp) from each edge; axis labels then get no extra room. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    /** Extra room (dp) around the plotting area, on top of the minimum offset. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Smallest room (dp) left around the plotting area. */
    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    // Dragging and scaling settings are kept; the stand-in shows the whole range and never pans or zooms.
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** A tap (or a drag) selects the entry nearest the finger, when the settings and the data allow it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!touchEnabled) {
            return handled;
        }
        int action = event.getActionMasked();
        if (mData != null && mData.isHighlightEnabled() && !content.isEmpty()
                && ((action == MotionEvent.ACTION_UP && highlightPerTapEnabled)
                || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled))) {
            highlighted = nearestEntry(event.getX());
            invalidate();
        }
        return true;
    }

    private Highlight nearestEntry(float touchX) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                float distance = Math.abs(px(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Pixel position of an x value. */
    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Pixel position of a y value. */
    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** Room the data needs beyond its smallest and largest x (half a bar for bar charts). */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y range always reaches 0 (bars grow from 0). */
    protected boolean includesZero() {
        return false;
    }

    /** Draws the data sets inside content. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub also shows the no-data text for data with no entries, whereas MPAndroidChart
        // shows it only while the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            if (!noDataText.isEmpty()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextSize(dp(12f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float[] range = mData.getRange();
        xMin = xAxis.minOr(range[0] - xPadding());
        xMax = xAxis.maxOr(range[1] + xPadding());
        // Here every data set is scaled to one y range, taken from the left axis's limits or the
        // data's own range, with no margin. MPAndroidChart instead gives each axis the range of
        // the sets that depend on it and by default adds 10% space above and below. The right axis
        // in this stub shows the same range as the left one.
        yMin = axisLeft.minOr(includesZero() ? Math.min(0f, range[2]) : range[2]);
        yMax = axisLeft.maxOr(includesZero() ? Math.max(0f, range[3]) : range[3]);
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;
        computeContent();

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -dp(4f));
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, dp(4f));
        drawXAxis(canvas);

        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);

        drawHighlight(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private float textHeight(float sizeDp) {
        paint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private void computeContent() {
        if (viewPortOffsets != null) {
            content.set(dp(viewPortOffsets[0]), dp(viewPortOffsets[1]),
                    getWidth() - dp(viewPortOffsets[2]), getHeight() - dp(viewPortOffsets[3]));
            return;
        }
        float left = dp(minOffset + extraOffsets[0]);
        float top = dp(minOffset + extraOffsets[1]);
        float right = dp(minOffset + extraOffsets[2]);
        float bottom = dp(minOffset + extraOffsets[3]);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            float room = textHeight(xAxis.getTextSize()) + dp(4f);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += room; else top += room;
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) left += yLabelWidth(axisLeft);
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) right += yLabelWidth(axisRight);
        if (legend.isEnabled()) bottom += textHeight(legend.getTextSize()) + dp(4f);
        content.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float yLabelWidth(YAxis axis) {
        paint.setTextSize(dp(axis.getTextSize()));
        return Math.max(paint.measureText(label(axis, yMin)), paint.measureText(label(axis, yMax))) + dp(4f);
    }

    protected String label(AxisBase axis, float value) {
        if (axis != null && axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value);
        }
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float textShift) {
        if (!axis.isEnabled()) return;
        int count = Math.max(1, axis.getLabelCount());
        paint.setTextAlign(align);
        for (int i = 0; i <= count; i++) {
            float value = yMin + (yMax - yMin) * i / count;
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled() && (i < count || axis.isDrawTopYLabelEntryEnabled())) {
                paint.setColor(axis.getTextColor());
                paint.setTextSize(dp(axis.getTextSize()));
                canvas.drawText(label(axis, value), lineX + textShift, y + textHeight(axis.getTextSize()) / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    /** Labels sit at whole x values, about labelCount intervals apart (every index for an index formatter with labelCount = size - 1). */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? content.bottom : content.top;
        float step = Math.max(1f, Math.round((xMax - xMin) / Math.max(1, xAxis.getLabelCount())));
        float height = textHeight(xAxis.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(xMin); value <= xMax; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                canvas.drawText(label(xAxis, value), x, bottom ? lineY + dp(2f) + height * 0.8f : lineY - dp(2f), paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    /** A vertical line through the selected entry in its set's highlight colour, then the marker on the entry. */
    private void drawHighlight(Canvas canvas) {
        // Only a vertical line is drawn in this stub. In MPAndroidChart a line data set also draws
        // a horizontal highlight line by default, and a bar chart shades the selected bar instead
        // of drawing lines.
        if (highlighted == null || highlighted.getDataSetIndex() >= mData.getDataSets().size()) return;
        IDataSet<? extends Entry> set = mData.getDataSets().get(highlighted.getDataSetIndex());
        float x = px(highlighted.getX());
        float y = py(highlighted.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(set instanceof ILineDataSet ? ((ILineDataSet) set).getDashPathEffectHighlight() : null);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (marker != null) {
            for (Entry e : set.getValues()) {
                if (e.getX() == highlighted.getX() && e.getY() == highlighted.getY()) {
                    marker.refreshContent(e, highlighted);
                    marker.draw(canvas, x, y);
                    break;
                }
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float size = textHeight(legend.getTextSize());
        float x = content.left;
        float baseline = getHeight() - dp(2f) - size * 0.2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - size * 0.6f, x + size * 0.6f, baseline, paint);
            x += size;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + size;
        }
    }

    /** Each entry's y value written just above it, in the set's colour. */
    protected void drawValues(Canvas canvas, IDataSet<? extends Entry> set) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getColor());
        paint.setTextSize(dp(9f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getValues()) {
            canvas.drawText(label(null, e.getY()), px(e.getX()), py(e.getY()) - dp(4f), paint);
        }
    }
}
