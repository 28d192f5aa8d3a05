/*
 * Paints a level into a fresh square ARGB bitmap in three layers: a dark grey full ring, a green
 * arc over it, then the white number on top. Level and direction are fixed at construction, so
 * render can be called again for any size.
 */
package com.google.android.gms.internal.ads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Plain square battery icon: a ring whose arc covers the level, clockwise from the top for
 * direction 1 and counter-clockwise otherwise, with the level number in the middle.
 */
public final class BatteryIconRenderer {
    public final Resources resources;
    public final int level;
    public final int direction;

    public BatteryIconRenderer(Resources resources, int level, int direction) {
        this.resources = resources;
        this.level = level;
        this.direction = direction;
    }

    public final Bitmap render(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is a tenth of the side; size 100 gives a 10 px ring.
        float stroke = size / 10f;
        // Insetting the oval by half the stroke keeps the whole stroke inside the bitmap.
        RectF ring = new RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.GREEN);
        // 3.6 degrees per percent: level 25 sweeps 90 and level 100 a full 360. The level is not
        // clamped.
        float sweep = 3.6f * level;
        // A start of -90 is twelve o'clock, and a negative sweep draws counter-clockwise.
        canvas.drawArc(ring, -90f, direction == 1 ? sweep : -sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size * 0.4f);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text's vertical middle sits on the centre.
        canvas.drawText(String.valueOf(level), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
