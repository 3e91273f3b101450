// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the real library: a line chart that draws each data set as straight segments, optionally filled below and with circles at the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * For each data set that has entries, joins the points with straight segments into one path, may
 * fill below it, strokes it with the set's colour, width and dash, then may draw a circle and hole
 * at each point, then calls drawValues.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            Path line = new Path();
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled() && values.size() > 1) {
                Path fill = new Path(line);
                // The fill always closes at the bottom of the content area, whereas the library's
                // default fill formatter fills toward zero, or toward the top when all data is
                // negative.
                fill.lineTo(px(values.get(values.size() - 1).getX()), content.bottom);
                fill.lineTo(px(values.get(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : values) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4f), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(px(e.getX()), py(e.getY()), dp(2f), paint);
                    }
                }
            }
            drawValues(canvas, set);
        }
    }
}
