/*
 * Draws a round battery widget into a square bitmap: a background disc, a border ring and a
 * progress arc whose length and gradient follow the stored level, then the percent text, an
 * optional bolt icon, the date, a time-left string and the clock. All geometry comes from
 * diameter, radius and scale, which setSize fills, with scale one hundredth of the diameter, so
 * most constants are percentages of the face. renderBitmap calls setSize twice, first for the
 * rings and then for a smaller text area that offset re-centres. Every helper reads those fields
 * and mutates the one shared Paint, so call order matters.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import storage.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WatchFaceRenderer {

    public final int mode;
    public final PreferenceStore prefs;
    public final Paint paint;
    public WidgetSettings theme;
    /**
     * Read once in the constructor; renderBitmap never rereads it, whereas status and time left
     * are read on every render.
     */
    public int percent;

    /**
     * Filled by setSize; for example setSize(200) gives diameter 200, radius 100 and scale 2.
     */
    public float diameter, radius, scale;
    public int bitmapSize;
    /**
     * Half of what was trimmed from the diameter for text, added to every text coordinate so the
     * smaller layout stays centred in the bitmap.
     */
    public float offset;

    /**
     * Scratch rectangles reused by drawTime for text measurement, so a render allocates none.
     */
    public final Rect timeBounds = new Rect();
    public final Rect amPmBounds = new Rect();

    public WatchFaceRenderer(PreferenceStore prefs, int mode) {
        this.mode = mode;
        this.prefs = prefs;
        paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        percent = prefs.getInt("level", 80);
        theme = new WidgetSettings(prefs);
    }

    // Рендерит и возвращает Bitmap нужного размера
    public final Bitmap renderBitmap(int diameterPx) {
        setSize(diameterPx);

        float barSize = theme.barSize;
        // Ring unit: barSize 5 at 200 px gives bar = 2 * (0.5 + 0.4) = 1.8, and the arc rectangle
        // is inset by that much so the stroke stays inside the bitmap.
        float bar = scale * (0.5f + 0.08f * barSize);
        RectF leftRect = new RectF(bar, bar, diameter - bar, diameter - bar);

        Bitmap bmp = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // drawTime leaves the shared paint left-aligned for 12-hour time, so centring is restored
        // on every render.
        paint.setTextAlign(Paint.Align.CENTER);

        // фон
        paint.setColor(theme.bgColor);
        paint.setStyle(Paint.Style.FILL);
        // The border stroke is centred at radius - bar with half width 0.96 bar, so its inner edge
        // is radius - 1.96 bar; the disc reaches just past it and leaves no gap.
        canvas.drawCircle(radius, radius, radius - 1.958f * bar, paint);

        // рамка
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(theme.borderColor);
        paint.setStrokeWidth(1.92f * bar);
        canvas.drawCircle(radius, radius, radius - bar, paint);

        // прогресс-дуга
        paint.setStrokeWidth(1.6f * bar);
        paint.setColor(0xFFFFFFFF);
        // For direction 4 this sets nothing and drawProgressArc builds its own shader; either way
        // it is cleared right after so the text is not drawn with the gradient.
        setGradientShader();
        drawProgressArc(canvas, leftRect);
        paint.setShader(null);

        // текст
        float newDiameter = diameter - barSize * diameterPx * 0.003f;
        // Trims the face for text: barSize 5 at 200 px cuts 3, giving a 197 px layout and an
        // offset of 1.5.
        setSize(newDiameter);
        offset = barSize * diameterPx * 0.003f * 0.5f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(theme.fontColor);
        paint.setTextSize(scale * 12f);
        paint.setShadowLayer(theme.shadowSize * scale * 0.04f,
                0f, scale * 0.2f, theme.shadowColor);

        float bottomAlign = diameter - 15f * scale;
        if (theme.hideDate) bottomAlign = diameter - 19f * scale;
        // Time baselines sit lower when the date is hidden, and the 12-hour layout is 0.5 lower
        // again.
        float timeVerticalAlign = theme.use24Hour ? 18.3f : 18.8f;
        if (theme.hideDate) timeVerticalAlign += 4f;

        // процент и значок молнии
        int status = prefs.getInt("status", 0);
        // Charging with a time-left line puts a small bolt and left-aligned percent side by side;
        // at 100 percent rb moves both left to fit the extra digit.
        if (status == 2 && theme.showTimeLeft) {
            float br = theme.hideDate ? 22.6f : 18.8f;
            float rb = percent == 100 ? 24f : 0f;
            canvas.drawPath(createBoltPath(
                    offset + 0.790f * (radius - rb),
                    offset + diameter - scale * br,
                    scale * 0.023f), paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(percent + "%",
                    offset + 0.86f * (radius - rb),
                    offset + bottomAlign, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        } else if (status == 2) {
            // Without a time-left line, a larger bolt takes the slot that line would use.
            canvas.drawPath(createBoltPath(
                    offset + radius,
                    offset + scale * timeVerticalAlign,
                    scale * 0.032f), paint);
            canvas.drawText(percent + "%", offset + radius, offset + bottomAlign, paint);
        } else {
            canvas.drawText(percent + "%", offset + radius, offset + bottomAlign, paint);
        }

        if (!theme.hideDate) drawDate(canvas);

        if (theme.showTimeLeft) {
            paint.setTextSize(scale * 12f);
            // "?d ?h" is shown until a value is stored.
            String timeLeft = prefs.getString("time_left", "?d ?h");
            canvas.drawText(timeLeft, offset + radius,
                    offset + scale * (timeVerticalAlign + 4f), paint);
        }

        drawTime(canvas, theme.use24Hour);
        // The shadow layer stays on the paint, so without this the next render's disc and border
        // would cast shadows.
        paint.clearShadowLayer();

        return bmp;
    }

    public final void setSize(float size) {
        diameter = size;
        // Truncated, so a fractional size loses its remainder.
        bitmapSize = (int) size;
        scale = size / 100f;
        radius = size / 2f;
    }

    /**
     * Angles are degrees clockwise from three o'clock and a full level sweeps 360. Case 1 grows
     * clockwise from the top; case 2 keeps its midpoint at -90 (the top), since start + 1.8 *
     * percent is always -90; case 3 centres on the bottom; the default ends at the top and grows
     * counter-clockwise, e.g. 25 percent spans 180 to 270.
     */
    public final void drawProgressArc(Canvas canvas, RectF rect) {
        float start;
        switch (theme.direction) {
            case 1: start = -90f; canvas.drawArc(rect, start, 3.6f * percent, false, paint); break;
            case 2: start = (100 - percent) * 1.8f - 270f; canvas.drawArc(rect, start, 3.6f * percent, false, paint); break;
            case 3: start = (100 - percent) * 1.8f - 90f;  canvas.drawArc(rect, start, 3.6f * percent, false, paint); break;
            // Gauge mode: the sweep is 90 + 2.7 * percent from 45 degrees, so the bottom quarter
            // is always drawn, tinted gray by the first quarter of the gradient; limitMed 50 puts
            // the mid colour at 0.625.
            case 4: {
                int lowGray = toGrayscale(theme.borderColor);
                float pos = theme.limitMed * 0.0075f + 0.25f;
                int[] rainbow = { lowGray, lowGray, theme.lowColor, theme.midColor, theme.hiColor };
                paint.setShader(createSweepGradient(45, new float[]{0f, 0.249f, 0.25f, pos, 1f}, rainbow));
                canvas.drawArc(rect, 45, 2.7f * percent + 90f, false, paint);
                paint.setPathEffect(new DashPathEffect(new float[]{0f, 100f, 0f}, 0f));
                paint.setPathEffect(null);
                return;
            }
            default: start = (100 - percent) * 3.6f - 90f; canvas.drawArc(rect, start, 3.6f * percent, false, paint);
        }
    }

    /**
     * Sums how far each channel lies below 200, divides by 4 and clamps at 0, so white gives 0 and
     * black gives 150; alpha is kept.
     */
    public final int toGrayscale(int color) {
        int gray = Math.max(0, (200 - Color.red(color) + (200 - Color.green(color)) + (200 - Color.blue(color))) / 4);
        return Color.argb(Color.alpha(color), gray, gray, gray);
    }

    public final void setGradientShader() {
        // limitMed is a percentage, so 40 places the mid colour 40 percent along the gradient.
        float limitPos = theme.limitMed * 0.01f;
        float edge = limitPos * 0.5f;
        switch (theme.direction) {
            case 1:
                paint.setShader(createSweepGradient(-90,
                        new float[]{0f, limitPos, 1f},
                        new int[]{theme.lowColor, theme.midColor, theme.hiColor})); break;
            // Symmetric arcs get a mirrored gradient with the high colour at 0.5, opposite their
            // fixed midpoint, so both growing ends share a colour.
            case 2: {
                float[] pos = {0f, edge, 0.5f, 1f - edge, 1f};
                int[] col = {theme.lowColor, theme.midColor, theme.hiColor, theme.midColor, theme.lowColor};
                paint.setShader(createSweepGradient(-90, pos, col)); break;
            }
            case 3: {
                float[] pos = {0f, edge, 0.5f, 1f - edge, 1f};
                int[] col = {theme.lowColor, theme.midColor, theme.hiColor, theme.midColor, theme.lowColor};
                paint.setShader(createSweepGradient(90, pos, col)); break;
            }
            case 4: break;
            // Reversed order because this arc grows backwards from the top, so the low colour sits
            // at its top end.
            default:
                paint.setShader(createSweepGradient(-90,
                        new float[]{0f, 1f - limitPos, 1f},
                        new int[]{theme.hiColor, theme.midColor, theme.lowColor}));
        }
    }

    /**
     * A sweep gradient starts at three o'clock; rotating its matrix about the centre moves that
     * start to the given angle. It uses the current radius, so it must run before the second
     * setSize.
     */
    public final SweepGradient createSweepGradient(float angle, float[] pos, int[] colors) {
        SweepGradient sg = new SweepGradient(radius, radius, colors, pos);
        if (angle != 0f) {
            Matrix m = new Matrix();
            m.preRotate(angle, radius, radius);
            sg.setLocalMatrix(m);
        }
        return sg;
    }

    public final void drawDate(Canvas canvas) {
        paint.setTextSize(scale * 9f);
        // Uses the theme's pattern in the device locale; SimpleDateFormat throws
        // IllegalArgumentException on a malformed pattern.
        String date = new SimpleDateFormat(theme.dateFormat, Locale.getDefault())
                .format(new Date());
        canvas.drawText(date, offset + radius, offset + 61f * scale, paint);
    }

    /**
     * The 12-hour branch measures the time and AM/PM at their own sizes and places them
     * left-aligned around the centre, the time ending left and the suffix starting right. Sizes
     * are reset before drawing because the measurements changed them.
     */
    public final void drawTime(Canvas canvas, boolean use24Hour) {
        float bottomAlign2 = radius;
        if (use24Hour) {
            paint.setTextAlign(Paint.Align.CENTER);
            if (theme.hideDate) bottomAlign2 = radius + scale * 8.8f;
            paint.setTextSize(scale * 25f);
            String fmt = theme.leadZero ? "H:mm" : "HH:mm";
            // Locale.UK keeps digits and the AM/PM text fixed whatever the device locale.
            String time = new SimpleDateFormat(fmt, Locale.UK).format(new Date()).toUpperCase();
            canvas.drawText(time, offset + radius, offset + bottomAlign2, paint);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            if (theme.hideDate) bottomAlign2 = radius + scale * 7f;
            paint.setTextSize(scale * 22f);
            String fmt = theme.leadZero ? "h:mm" : "hh:mm";
            String time = new SimpleDateFormat(fmt, Locale.UK).format(new Date()).toUpperCase();
            paint.getTextBounds(time, 0, time.length(), timeBounds);
            String ampm = new SimpleDateFormat("a", Locale.UK).format(new Date()).toUpperCase();
            paint.setTextSize(scale * 10f);
            paint.getTextBounds(ampm, 0, ampm.length(), amPmBounds);
            int totalX1 = (int) (4f + scale + (timeBounds.centerX() + amPmBounds.centerX()));
            int totalX2 = (int) (8f + scale + (timeBounds.right - totalX1));
            paint.setTextSize(scale * 22f);
            canvas.drawText(time, offset + radius - totalX1, offset + bottomAlign2, paint);
            paint.setTextSize(scale * 10f);
            canvas.drawText(ampm, offset + radius + totalX2, offset + bottomAlign2, paint);
        }
    }

    /**
     * The bolt is an open polygon about 242 by 426 units around (x, y), scaled by s; the fill
     * style closes it when drawn. At scale 2 with s = 0.064 it is about 15 by 27 px.
     */
    public final Path createBoltPath(float x, float y, float s) {
        Path p = new Path();
        p.moveTo(x + s * -26f, y + s * -213f);
        p.lineTo(x + s * 121f, y + s * -213f);
        p.lineTo(x + s * 12f,  y + s * -57f);
        p.lineTo(x + s * 121f, y + s * -57f);
        p.lineTo(x + s * -121f, y + s * 213f);
        p.lineTo(x + s * -21f,  y + s * -10f);
        p.lineTo(x + s * -119f, y + s * -10f);
        return p;
    }
}
