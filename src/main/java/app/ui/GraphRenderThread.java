/*
 * Runs on its own thread. It feeds every stored level and time row to both a GraphChart and a
 * DurationEstimator, pads the chart to at least two points, smooths it and releases the database.
 * It then computes the remaining-duration text and draws the chart into a bitmap. Finally it posts
 * a ChartUpdate through the owner activity's runOnUiThread, so the UI is only touched on the UI
 * thread.
 */
package app.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateUtils;

import com.google.android.gms.internal.ads.BatteryHistoryHelper;
import com.google.android.gms.internal.ads.OwnerCallback;

import storage.PreferenceStore;

import ui.ChartUpdate;

import java.util.Date;

/**
 * Reads the samples of the last historyDays days, draws the chart bitmap off the UI thread and
 * posts it together with the duration title.
 */
public final class GraphRenderThread extends Thread {
    
    // input references
    public final int batteryStatus, level, historyDays;
    public final BatteryMainActivity activity;
    public final OwnerCallback target;

    public GraphRenderThread(BatteryMainActivity activity, int batteryStatus, int level, int historyDays, OwnerCallback target) {
        super();
        this.activity = activity;
        this.batteryStatus = batteryStatus;
        this.level = level;
        this.historyDays = historyDays;
        this.target = target;
    }

    @Override
    public void run() {
        // prepare vars
        final GraphChart chart = new GraphChart(activity);
        PreferenceStore manager = null;
        Cursor db_cursor = null;
        final DurationEstimator est = new DurationEstimator();
        // read existing battery status measures
        try {
            manager = new PreferenceStore(activity);
            // The opened database is kept in handle so the finally block can close it.
            manager.handle = ((BatteryHistoryHelper) manager.source).getReadableDatabase();
            // The first row read becomes the chart's left edge and time origin. Column 1 is read
            // as the time and column 2 as the level.
            db_cursor = manager.queryEntries(historyDays);
            // add actual battery sample across range
            if (db_cursor != null) {
                // On an empty cursor isAfterLast is already true, so the loop adds nothing.
                db_cursor.moveToFirst();
                while (!db_cursor.isAfterLast()) {
                    // time and level of each record
                    long recordTime = db_cursor.getLong(1);
                    final int recordLevel = db_cursor.getInt(2);
                    chart.addSample(recordLevel, recordTime);
                    est.addSample(recordLevel, recordTime);
                    db_cursor.moveToNext();
                }
                // enough points?
                if (db_cursor.getCount() < 2) {
                    long recordTime = new Date().getTime() - 1;
                    for (int i = db_cursor.getCount(); i < 2; i++)
                        chart.addSample(level, recordTime++);
                } chart.smooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when reading throws, so both the database and the cursor are released; the
            // database is null when opening it threw.
            if (manager != null && manager.handle != null) ((SQLiteDatabase) manager.handle).close();
            if (db_cursor != null) db_cursor.close();
        }
        // compute battery duration info
        est.recalculate();
        final String battDuration = est.formatRemaining(batteryStatus, level);
        // create the bitmap
        Bitmap bmp = null;
        synchronized (chart) {
            // Size is truncated from the chart's float dimensions, giving 512 by 200 at density 1.
            bmp = Bitmap.createBitmap((int)chart.width, (int)chart.height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // dark background
            canvas.drawColor(0xff141414);
            // create and fill path
            if (chart.points.size() > 1) {
                // gradient
                final int[] colors = new int[2];
                float[] positions = new float[2];
                positions[0] = 0.0f;
                positions[1] = 1.0f;
                colors[0] = Color.argb(0, Color.red(chart.graphColor), Color.green(chart.graphColor), Color.blue(chart.graphColor));
                colors[1] = Color.argb((int) (0.7f * 255), Color.red(chart.graphColor), Color.green(chart.graphColor), Color.blue(chart.graphColor));
                // Vertical gradient from fully transparent at the plot bottom to alpha 178 (0.7 ×
                // 255, truncated) at the top.
                LinearGradient shader = new LinearGradient(0, chart.topMargin + chart.plotHeight, 0, chart.topMargin, colors, positions, Shader.TileMode.CLAMP);
                chart.paint.setShader(shader);
                Path path = chart.buildPath(chart.points, true);
                canvas.drawPath(path, chart.paint);
                // overlay stroke
                chart.paint.setShader(null);
                // Switches to stroke so the curve drawn later is outlined rather than filled.
                chart.paint.setStyle(Paint.Style.STROKE);
            }
            // h lines
            chart.paint.setColor(0xff555555);
            chart.paint.setStrokeWidth(1);
            chart.paint.setPathEffect(null);
            canvas.drawLine(chart.leftMargin, chart.topMargin, chart.leftMargin + chart.plotWidth, chart.topMargin, chart.paint);
            canvas.drawLine(chart.leftMargin, chart.topMargin + (chart.plotHeight * 0.5f), chart.leftMargin + chart.plotWidth, chart.topMargin + (chart.plotHeight * 0.5f), chart.paint);
            canvas.drawLine(chart.leftMargin, chart.topMargin + chart.plotHeight, chart.leftMargin + chart.plotWidth, chart.topMargin + chart.plotHeight, chart.paint);
            
            // curve
            if (chart.points.size() > 1) {
                chart.paint.setColor(chart.graphColor);
                // Rounds the curve's corners with a fixed 12 px radius that does not scale with
                // density. The stroke width is 2.44 px at density 1.
                chart.paint.setPathEffect(new CornerPathEffect(12));
                chart.paint.setStrokeWidth(2 * chart.pixelsPerPercent);
                Path path = chart.buildPath(chart.points, false);
                canvas.drawPath(path, chart.paint);
                chart.paint.setPathEffect(null);
            }
            // % labels
            chart.paint.setColor(chart.titleColor);
            chart.paint.setStyle(Paint.Style.FILL);
            final Rect textBounds = new Rect();
            String text = "0%";
            // Measures only "0" and reuses its center offset for all three labels. exactCenterY is
            // negative above the baseline, so subtracting it centers each label on its guide line.
            // At density 1 the labels end at x = 504.
            chart.paint.getTextBounds(text, 0, 1, textBounds);
            canvas.drawText(text, chart.leftMargin + chart.plotWidth + (chart.rightMargin * 0.9f), chart.topMargin + chart.plotHeight - textBounds.exactCenterY(), chart.paint);
            text = "50%";
            canvas.drawText(text, chart.leftMargin + chart.plotWidth + (chart.rightMargin * 0.9f), chart.topMargin + (chart.plotHeight * 0.5f) - textBounds.exactCenterY(), chart.paint);
            text = "100%";
            canvas.drawText(text, chart.leftMargin + chart.plotWidth + (chart.rightMargin * 0.9f), chart.topMargin - textBounds.exactCenterY(), chart.paint);
            // start time label
            chart.paint.setTextAlign(Paint.Align.LEFT);
            // Start-time label, left-aligned and vertically centered in the bottom margin.
            canvas.drawText(DateUtils.getRelativeTimeSpanString(chart.startTime, new Date().getTime(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).
                    toString(), chart.leftMargin, chart.height - chart.bottomMargin * 0.5f - textBounds.exactCenterY(), chart.paint);
            // peak time & level label with a marker pointing at the peak
            float peakY = chart.pixelsPerPercent * 11;
            text = DateUtils.getRelativeTimeSpanString(chart.peakTime, new Date().getTime(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).
                    toString() + " (" + chart.peakLevel + "%)";
            chart.paint.getTextBounds(text, 0, text.length(), textBounds);
            // The text extends away from the nearer edge. Right of midX it ends at peakX;
            // otherwise it starts there. The dash width takes the same direction so the underline
            // runs along the text.
            chart.paint.setTextAlign(chart.midX < chart.peakX ? Paint.Align.RIGHT : Paint.Align.LEFT);
            int peakLevelDashWidth = chart.midX > chart.peakX ? textBounds.right : -textBounds.right;
            canvas.drawText(text, chart.peakX, peakY, chart.paint);
            // stroke
            chart.paint.setColor(0xff555555);
            // peakY is reused as the y just below the label. The marker is a circle at the peak
            // point, a vertical line from under the label down to it, and a dash under the label.
            peakY = textBounds.height() + (3 * chart.pixelsPerPercent);
            canvas.drawCircle(chart.peakX, chart.peakY, 4 * chart.pixelsPerPercent, chart.paint);
            canvas.drawLine(chart.peakX, peakY, chart.peakX, chart.peakY, chart.paint);
            canvas.drawLine(chart.peakX, peakY, chart.peakX + peakLevelDashWidth, peakY, chart.paint);
        }
        // hand the result to the UI thread
        final String title = battDuration.equals("???") ? "Calculating..." : battDuration;
        ((BatteryMainActivity) target.owner).runOnUiThread(new ChartUpdate(target, title, bmp, 17));
    }
}
