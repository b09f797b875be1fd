/*
 * Stand-in for the pie chart library (com.github.mikephil.charting), which no registry reached here
 * serves. It draws one slice per entry, sized by its share of the sum, in the data set's colours,
 * with each value on its slice, a hole with the centre text, the description and a legend.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

/**
 * This stub handles no touch, unlike the library's PieChart, which by default turns when dragged
 * and highlights a slice on tap.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private String description = "";
    private String centerText = "";
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private boolean drawSliceText = true;
    /** Share of each slice drawn so far, 0 to 1, raised by animateY. */
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sp = getResources().getDisplayMetrics().scaledDensity;
        float legendHeight = legend.getTextSize() * sp * 2;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setTextAlign(Paint.Align.CENTER);
        // With no data set, this stub still draws the hole and centre text, unlike the library,
        // which shows its no-data message instead of a chart.
        if (data != null) {
            List<Entry> entries = data.getDataSet().getEntries();
            float sum = 0;
            for (Entry entry : entries) {
                sum += entry.getVal();
            }
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270f;
            for (int i = 0; i < entries.size() && sum > 0; i++) {
                float sweep = 360f * entries.get(i).getVal() / sum * phase;
                paint.setColor(data.getDataSet().getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                if (sweep > 0) {
                    double middle = Math.toRadians(angle + sweep / 2);
                    float x = cx + (float) Math.cos(middle) * radius * 0.75f;
                    float y = cy + (float) Math.sin(middle) * radius * 0.75f;
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(data.getValueTextSize() * sp);
                    canvas.drawText(format(entries.get(i).getVal()), x, y, paint);
                    if (drawSliceText) {
                        canvas.drawText(data.getLabels().get(i), x, y + paint.getTextSize(), paint);
                    }
                }
                angle += sweep;
            }
            drawLegend(canvas, sp, legendHeight);
        }
        // Only the hole is drawn here; the library also draws a translucent ring around the hole
        // by default, which this stub leaves out.
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setColor(centerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * sp);
        String[] lines = centerText.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx, cy + (i - (lines.length - 2) / 2f) * paint.getTextSize(), paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth(), getHeight(), paint);
    }

    private void drawLegend(Canvas canvas, float sp, float legendHeight) {
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legend.getTextSize() * sp);
        float box = paint.getTextSize();
        float x = 0;
        float y = getHeight() - legendHeight / 2;
        for (int i = 0; i < data.getLabels().size(); i++) {
            paint.setColor(data.getDataSet().getColor(i));
            canvas.drawRect(x, y - box, x + box, y, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(data.getLabels().get(i), x + box * 1.3f, y, paint);
            x += box * 2.3f + paint.measureText(data.getLabels().get(i));
        }
    }

    private static String format(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
