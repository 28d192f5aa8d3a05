/*
 * Keeps the geometry, paint and point list for a battery-level chart. addSample maps each level
 * and time pair to pixel coordinates and tracks a peak sample for the marker. smooth then pulls
 * the x positions toward even spacing, and buildPath turns the points into a Path for filling or
 * stroking. GraphRenderThread calls these in that order, feeding samples from oldest to newest.
 * The first sample fixes the time origin and scale, so later samples need later times.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.gms.internal.ads.DisplayDensity;

import it.brivivik.batteryclock.free.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the battery point array for chart assembling.
 */
public final class GraphChart {

    /**
     * Raw list of FloatPair objects, with x in first and y in second, kept in the order the
     * samples were added.
     */
    final public ArrayList points = new ArrayList();

    final public Paint paint;
    public final int graphColor, titleColor;
    public final float rightMargin, leftMargin, topMargin, bottomMargin, plotWidth, plotHeight, midX, pixelsPerPercent, height, width;
    /**
     * flatSamples counts consecutive samples whose level rose above the one before it. lastLevel
     * starts at 0.
     */
    public int flatSamples, lastLevel;

    public GraphChart(BatteryMainActivity activity) {
        // init params
        final DisplayDensity display = new DisplayDensity(activity);
        titleColor = activity.getResources().getColor(R.color.titles);
        graphColor = activity.getResources().getColor(R.color.graph);
        // All sizes scale by the display density. With a density of 1 the plot is 392 by 122 px,
        // midX is 236 and pixelsPerPercent is 1.22.
        width = 512 * display.density;
        height = 200 * display.density;
        rightMargin = 80 * display.density;
        leftMargin = 40 * display.density;
        topMargin = 28 * display.density;
        bottomMargin = 50 * display.density;
        plotWidth = width - (rightMargin + leftMargin);
        plotHeight = height - (topMargin + bottomMargin);
        midX = leftMargin + (plotWidth * 0.5f);
        pixelsPerPercent = (plotHeight / 100.0f);
        paint = new Paint();
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(null);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.RIGHT);
        // At density 1 this gives a text size of 17.08 px.
        paint.setTextSize(14 * pixelsPerPercent);
        paint.setAntiAlias(true);
    }

    public long startTime;
    public boolean firstSample = true;
    public float pixelsPerMs;
    public long peakTime = 0L;
    public int peakLevel = -1, peakIndex;
    public float peakX, peakY;

    /**
     * Synchronized on the chart, the same object GraphRenderThread locks while drawing.
     */
    public synchronized final void addSample(int level, long sampleTime) {
        float x, y;
        if (firstSample) {
            firstSample = false;
            x = leftMargin;
            y = topMargin + plotHeight - level * pixelsPerPercent;
            startTime = sampleTime;
            // Scales time so the x axis runs from the first sample to the current time. For
            // example, a first sample 2 hours (7,200,000 ms) old at density 1 gives about 5.44e-5
            // px per ms. A sample one hour later then lands at x = 236.
            pixelsPerMs = plotWidth / (new Date().getTime() - startTime);
        }
        else {
            x = leftMargin + (sampleTime - startTime) * pixelsPerMs;
            // Level 100 maps to y = topMargin (28 at density 1), and level 0 maps to the plot
            // bottom (150).
            y = topMargin + plotHeight - level * pixelsPerPercent;
        }
        if (level > lastLevel) {// chart peak time determination
            // The peak moves either to a level above the current peak, or to any rising sample
            // once the previous 9 samples all rose. After a move, the counter restarts, so during
            // a long rise the peak keeps following it.
            if (flatSamples > 8 || peakLevel < level) {// new highest level, or level kept rising for long enough
                peakIndex = points.size();
                peakLevel = level;
                peakTime = sampleTime;
                peakX = x;
                peakY = y;
                peakIndex = points.size();
                flatSamples = 0;
            }
            flatSamples++;
        }
        else
            flatSamples = 0;
        // the first sample sets the initial peak
        if (peakLevel == -1) {
            peakIndex = points.size();
            peakLevel = level;
            peakTime = sampleTime;
            peakX = x;
            peakY = y;
            peakIndex = points.size();
        }
        lastLevel = level;
        points.add(new FloatPair(x, y));
    }

    /**
     * oldAverage is the first point's x, and newAverage is the mean gap between the first and last
     * x. Each point moves 20% of the way toward its evenly spaced position, so the first and last
     * points stay put. For example, xs of 40, 50 and 100 give a gap of 30. The middle point moves
     * from 50 to 54, since its target is 70.
     */
    public final void smooth() {
        if (points.size() < 1)
            return;
        float oldAverage = ((FloatPair)points.get(0)).first,
                newAverage = (((FloatPair) points.get(points.size() - 1)).first - oldAverage) / (points.size() - 1);
        for (int i = 0; i < points.size(); i++) {
            FloatPair F = (FloatPair) points.get(i);
            F.first += (newAverage * i - (F.first - oldAverage)) * 0.2f;
            points.set(i, F);
        }
        // The peak marker gets the same shift as the point at peakIndex, so it stays on the
        // smoothed curve.
        peakX += (newAverage * peakIndex - (peakX - oldAverage)) * 0.2f;
    }

    /**
     * Needs at least one point. The path runs through every point, then continues flat from the
     * last point to the right edge of the plot.
     */
    public final Path buildPath(ArrayList points, boolean close) {
        Path path = new Path();
        path.moveTo(((FloatPair) points.get(0)).first, ((FloatPair) points.get(0)).second);
        for (int i = 1; i < points.size(); i++)
            path.lineTo(((FloatPair) points.get(i)).first, ((FloatPair) points.get(i)).second);
        FloatPair F = (FloatPair) points.get(points.size() - 1);
        path.lineTo(leftMargin + plotWidth, F.second);// complete at the right end
        // The two extra corners let the fill cover the area under the curve. A filled Path is
        // closed back to its start implicitly.
        if(close) {    // complete path at the bottom-left corner, closing the polygon
            path.lineTo(leftMargin + plotWidth, topMargin + plotHeight);
            path.lineTo(leftMargin, topMargin + plotHeight);
        }
        return path;
    }
}
