/*
 * A line or filled-area chart of a list of qn0 samples, plotted by their m9 values. setValues
 * finds the range, pads it by 10% and sets five y labels and four date labels spanning the last 30
 * days. draw paints the gridlines and the segments, coloured against a threshold taken from the
 * first sample, and positions the labels. The plot runs from left + 40 to left + boxWidth, and
 * from top down to top + boxHeight - 40. Shapes are drawn only after onAttach has supplied the
 * painter.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class TrendChart extends BaseComponent
{
    /**
     * The x labels' positions as fractions of plot width; each fraction also sets how many days
     * back its date is, as (1 - f) * 30 truncated.
     */
    public final float[] axisFractions = { 0.0F, 0.33F, 0.66F, 1.0F };

    public final ShapeType style;
    public final Color lineColor;

    /**
     * Float.MIN_VALUE is the smallest positive float, so a sample at or below zero never becomes
     * the maximum.
     */
    public float maxValue;
    public float minValue;
    public float valueRange;


    /**
     * A segment whose end is at or above this value draws green, any other red. setValues sets it
     * from the first sample; an empty list keeps the previous value, which starts at -1.
     */
    public int threshold;
    public List values;
    public ShapePainter renderer;

    public final TextLabel[] yAxisLabels;

    public final TextLabel[] xAxisLabels;

    public TrendChart(final List values, final ShapeType style, final Color lineColor)
    {
        this.values = values;
        this.style = style;
        this.lineColor = lineColor;
        this.threshold = -1;
        this.minValue = Float.MAX_VALUE;
        this.maxValue = Float.MIN_VALUE;
        this.yAxisLabels = new TextLabel[5];
        for (int i = 0; i <= 4; i++)
        {
            this.yAxisLabels[i] = new TextLabel();
            addChild(this.yAxisLabels[i]);
        }
        this.xAxisLabels = new TextLabel[this.axisFractions.length];
        for (int i = 0; i < this.xAxisLabels.length; i++)
        {
            this.xAxisLabels[i] = new TextLabel();
            addChild(this.xAxisLabels[i]);
        }
        this.setValues(values);
    }

    public static String formatValue(final int decimals, final float val)
    {
        // Values of 1000 or more are scaled with k or m suffixes; smaller values are shown with one
        // decimal fewer than requested, so none at 1. Example: 1500 with 1 decimal gives "1.5k".
        final String formattedNumber = "%." + Integer.toString(decimals) + "f";
        if (val >= 1000000) {
            return String.format(formattedNumber + "m", val / 1000000);
        } else if (val >= 1000) {
            return String.format(formattedNumber + "k" , val / 1000);
        } else {
            // Example: 250 with 2 decimals prints "250.0", and with 1 decimal prints "250".
            return String.format("%." + Integer.toString(Math.max(0, decimals - 1)) + "f", val);
        }
    }

    @Override
    public final void onAttach(final Canvas renderer)
    {
        // The painter comes from the render context; until this runs, draw paints only the
        // background.
        this.renderer = ((RenderContext) renderer.context).shapes;
    }

    @Override
    public final void draw(final Canvas renderer)
    {
        final Drawable bg = this.background;
        if (bg != null)
        {
            bg.paint(renderer.context, this.tint, this.getPlotLeft(), this.top, this.boxWidth - 40, this.getPlotHeight());
        }

        // Past this point the sprite batch is ended for shape drawing and begun again at the end
        // of draw, so this early return must stay before the end call.
        if (this.renderer == null) return;

        ((RenderContext) renderer.context).batch.end();

        // Draw gridlines.
        this.renderer.start(ShapeType.Line);
        // Five faint gridlines at quarters of the plot height, counted from the top.
        this.renderer.color.set(0.25F, 0.25F, 0.25F, 0.25F);
        for (int i = 0; i <= 4; i += 1)
        {
            final float y = ((float) this.getPlotHeight() / 4) * i;
            this.renderer.drawLine(this.getPlotLeft(), this.top + y,
                    this.getPlotLeft() + this.boxWidth - 40, this.top + y);
        }
        this.renderer.end();

        // Draw values.
        this.renderer.start(this.style);
        this.renderer.color.set(this.lineColor);
        // Each segment joins two neighbouring samples, so n samples give n - 1 segments. A segment
        // with a negative endpoint is skipped, leaving a gap.
        for (int i9 = 0; i9 < this.values.size() - 1; ++i9)
        {
            final qn0 current = (qn0)this.values.get(i9);
            final qn0 next = (qn0)this.values.get(i9 + 1);
            if (current.m9 < 0.0F || next.m9 < 0.0F)
            {
                continue;
            }
            final float offset = current.m9 - this.minValue;
            final float plotWidth = this.boxWidth - 40;
            final float x1 = this.getPlotLeft() + (plotWidth / (this.values.size() - 1)) * i9;
            // Larger values sit nearer the top. Example: min 90, max 110, a value of 100 and a
            // plot height of 200 give top + 100.
            final float y1 = this.top + (1.0F - offset / (this.maxValue - this.minValue)) * this.getPlotHeight();
            final float x2 = this.getPlotLeft() + (plotWidth / (this.values.size() - 1)) * (i9 + 1);
            final float y2 = this.top + (1.0F - (next.m9 - this.minValue) / (this.maxValue - this.minValue)) * this
                    .getPlotHeight();
            final ShapePainter batch = this.renderer;
            Color color3;
            // The colour depends only on the segment's end sample.
            if (((qn0)this.values.get(i9 + 1)).m9 >= this.threshold)
            {
                color3 = Color.GREEN;
            }
            else
            {
                color3 = Color.RED;
            }
            batch.color.set(color3);
            if (this.style != ShapeType.Filled)
            {
                this.renderer.drawLine(x1, y1, x2, y2);
            }
            else
            {
                // The filled style draws two triangles per segment down to the plot bottom, which
                // together cover the area under the line.
                this.renderer.drawTriangle(x1, this.getPlotHeight() + this.top, x1, y1, x2, y2);
                this.renderer.drawTriangle(x1, this.getPlotHeight() + this.top, x2, this.getPlotHeight() + this.top, x2, y2);
            }
        }
        this.renderer.end();

        // Draw x-axis labels.
        for (int i = 0; i < this.xAxisLabels.length; i++)
        {
            int x = (int) (this.getPlotLeft() + ((this.boxWidth - 40) * this.axisFractions[i]));
            // The last label is right-aligned to its point, the inner ones are centred on theirs,
            // and the first starts at its point, which keeps the text within the plot width.
            if (i == this.xAxisLabels.length - 1)
            {
                x -= this.xAxisLabels[i].getTextWidth();
            }
            else if (i > 0)
            {
                x -= this.xAxisLabels[i].getTextWidth() / 2;
            }
            // The x labels sit 15 below the plot bottom.
            this.xAxisLabels[i].setPosition(x, this.top + this.getPlotHeight() + 15);
        }

        // Draw y-axis labels.
        for (int i = 0; i <= 4; i++)
        {
            final float y = ((float) this.getPlotHeight() / 4) * i;
            // The y labels sit 40 left of the plot, level with each gridline; label 0, at the top,
            // shows the maximum.
            this.yAxisLabels[i].setPosition(this.getPlotLeft() - 40, this.top + (int) y);
        }

        ((RenderContext) renderer.context).batch.begin();
    }

    public final int getPlotHeight()
    {
        return this.boxHeight - 40;
    }

    public final int getPlotLeft()
    {
        return this.left + 40;
    }

    public final void setValues(final List values)
    {
        this.values = values;
        this.minValue = Float.MAX_VALUE;
        this.maxValue = Float.MIN_VALUE;
        if (!values.isEmpty())
        {
            // The first sample sets the colour threshold; the list must hold qn0 items, or the
            // casts throw.
            this.threshold = ((qn0)values.get(0)).m9;
        }
        // Find the minimum and maximum values.
        for (final qn0 element : (List<qn0>) values)
        {
            final float n6 = element.m9;
            if (n6 > this.maxValue)
            {
                this.maxValue = n6;
            }
            // Only positive values can set the minimum, so zeros and negatives don't widen the
            // range; with no positive value, minValue stays at Float.MAX_VALUE.
            if (n6 < this.minValue && element.m9 > 0)
            {
                this.minValue = n6;
            }
        }

        // Pads the range by 10% on each side. Example: 100 to 200 becomes 90 to 220, a range of
        // 130.
        this.minValue *= 0.9f;
        this.maxValue *= 1.1f;

        this.valueRange = this.maxValue - this.minValue;

        final HashSet texts = new HashSet<>();

        int numSignificantDigits = 1;
        for (int i = 0; i <= 4; i++)
        {
            final float n3 = (((float) this.valueRange / 4) * (4 - i)) + this.minValue;
            String text = formatValue(1,n3);
            int k = 1;
            // If a label's text matches an earlier one, it is retried with 2 and then 3 decimals;
            // the largest count any label needed is then used for all of them.
            while (texts.contains(text) && k < 3)
            {
                text = formatValue(++k,n3);
            }
            texts.add(text);
            numSignificantDigits = Math.max(k, numSignificantDigits);
        }
        // Update y labels.
        for (int i = 0; i <= 4; i++)
        {
            final float n3 = (((float) this.valueRange / 4) * (4 - i)) + this.minValue;
            // An empty list blanks every y label.
            this.yAxisLabels[i].setText(this.values.isEmpty() ? "" : formatValue(numSignificantDigits,n3));
        }

        // Update x labels.
        for (int i = 0; i < this.xAxisLabels.length; i++)
        {
            final Calendar calendar = Calendar.getInstance();
            // Example: a fraction of 0.33 gives 20 days back, 0.0 gives 30, and 1.0 gives today.
            final int n3 = (int) ((1.0f - this.axisFractions[i]) * 30);
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_YEAR, -n3);
            final String s = GameConfig2.getInstance()
                    .formatDate(calendar.getTime());
            this.xAxisLabels[i].setText(s);
        }
    }

}
