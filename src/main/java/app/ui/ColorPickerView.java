/*
 * Draws a color picker with a fixed layout and turns touches into a color. From top to bottom it
 * has a hue bar, a saturation/value square, an alpha bar, and an OK and a Cancel button side by
 * side. The constructor sizes everything from the screen width and paints the hue strip and the
 * white-to-black overlay into bitmaps once. onDraw repaints the markers and previews from
 * selectedHsv and alpha, which onTouchEvent updates before calling invalidate. OK sends the chosen
 * color with its alpha to listener; Cancel sends the color the view was built with.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.OwnerCallback;

import it.brivivik.batteryclock.free.R;

public final class ColorPickerView extends View {
    public final Paint blackStrokePaint, whiteStrokePaint, fillPaint;
    public final float barHeight, padding, size, strokeWidth;
    public final float alphaBarTop, buttonTop, satValTop;

    /**
     * baseHsv is scratch space, reused for the hue strip and the pure-hue fill. selectedHsv holds
     * the user's hue (0-360), saturation and value (0-1).
     */
    public final float baseHsv[] = new float[3],
            selectedHsv[] = new float[3];
    public final Bitmap hueBitmap, satValBitmap;
    /**
     * Factor from 0 to 1 applied to the picked color's alpha; it starts as initialColor's alpha
     * divided by 255.
     */
    public float alpha;
    /**
     * The color the view was built with: painted on the Cancel button and reported when Cancel is
     * tapped.
     */
    public final int color;
    public final ColorListener listener;

    public ColorPickerView(Context context, OwnerCallback listener,
                           int initialColor) {
        super(context);
        setBackground(getResources().getDrawable(R.drawable.tile_dark_background));

        this.listener = listener;
        this.alpha = Color.alpha(initialColor) / 255f;
        this.color = initialColor;
        Color.colorToHSV(initialColor, selectedHsv);
        Color.colorToHSV(initialColor, baseHsv);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // This is integer division. A 1080 px wide screen gives 2, so size is 720, padding 20 and
        // barHeight 100. Any width under 480 gives 0, which makes every dimension zero.
        int magnifier = screenWidth / 480;
        this.size = 360f * magnifier;
        this.padding = 10f * magnifier;
        this.barHeight = 50f * magnifier;

        this.strokeWidth = 4 * magnifier;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setTextAlign(Paint.Align.CENTER);
        this.fillPaint.setTextSize(this.size / 20);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);

        this.whiteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.whiteStrokePaint.setColor(Color.WHITE);
        this.whiteStrokePaint.setAntiAlias(true);
        this.whiteStrokePaint.setTextAlign(Paint.Align.CENTER);
        this.whiteStrokePaint.setTextSize(this.size / 20);
        this.whiteStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.whiteStrokePaint.setStyle(Paint.Style.STROKE);
        this.whiteStrokePaint.setStrokeWidth(2f * magnifier);

        this.blackStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blackStrokePaint.setColor(Color.BLACK);
        this.blackStrokePaint.setAntiAlias(true);
        this.blackStrokePaint.setTextAlign(Paint.Align.CENTER);
        this.blackStrokePaint.setTextSize(this.size / 20);
        this.blackStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.blackStrokePaint.setStyle(Paint.Style.STROKE);
        this.blackStrokePaint.setStrokeWidth(strokeWidth);
        // With magnifier 2 the rows start at satValTop 140, alphaBarTop 880 and buttonTop 1000.
        this.satValTop = padding + barHeight + padding;
        this.alphaBarTop = satValTop + size + padding;
        this.buttonTop = alphaBarTop + barHeight + padding;

        Bitmap bitmap = Bitmap.createBitmap((int) size, (int) barHeight,
                Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);
        // fillPaint is never switched back, so the text that onDraw draws with it is also drawn
        // without antialiasing.
        fillPaint.setAntiAlias(false);
        baseHsv[0] = 0;
        baseHsv[1] = 1;
        baseHsv[2] = 1;
        // Draws one vertical line per pixel column, with hue rising linearly: with size 720, x =
        // 360 gets hue 180.
        for (float x = 0; x <= size; x++) {
            baseHsv[0] = 360f / size * x;
            fillPaint.setColor(Color.HSVToColor(baseHsv));
            fillPaint.setStrokeWidth(1f);
            tempCanvas.drawLine(x, 0, x, barHeight, fillPaint);
        }
        hueBitmap = bitmap;

        bitmap = Bitmap.createBitmap((int) size, (int) size,
                Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(bitmap);
        final Paint satValPaint = new Paint();
        satValPaint.setAntiAlias(false);
        int colors[] = new int[2];
        // The loop variable y steps across columns. Each column gets a vertical gradient from
        // white down to opaque black, and the white's alpha falls from 255 at the left edge to 0
        // at the right. Over a pure-hue fill this puts low saturation on the left, full hue on the
        // right and darker values lower down, matching how onTouchEvent reads x and y.
        for (float y = 0; y <= size; y += 1) {
            colors[0] = Color.argb((int) (255 - 255f / size * y), 255, 255, 255);
            colors[1] = Color.argb(255, 0, 0, 0);
            satValPaint.setShader(new LinearGradient(y, 0, y, size, colors,
                    null, Shader.TileMode.REPEAT));
            tempCanvas.drawLine(y, 0, y, size, satValPaint);
        }
        satValPaint.setShader(null);
        satValBitmap = bitmap;
    }

    /**
     * Scales the color's own alpha by the factor and keeps its RGB: alpha 255 with a factor of 0.5
     * gives round(127.5) = 128.
     */
    public static int withAlpha(int color, float alpha) {

        return Color.argb((int) Math.round(alpha * Color.alpha(color)),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Weighted sum of the RGB channels scaled to 0-1, with green weighted most and alpha ignored:
     * pure green gives 0.7152 and white gives 1. The buttons use it to choose black or white
     * labels.
     */
    public static float luminance(int color) {
        double r = Color.red(color) / 255.0;
        double g = Color.green(color) / 255.0;
        double b = Color.blue(color) / 255.0;
        return (float) ((r * 0.2126) + (g * 0.7152) + (b * 0.0722));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Marker positions come from the state: with size 720, hue 180 sits 360 px right of
        // padding and alpha 0.25 sits 180 px right of it.
        float hueX = padding + size / 360f * selectedHsv[0];
        float alphaX = padding + size / 1f * alpha;
        canvas.drawBitmap(hueBitmap, padding, padding, fillPaint);
        // Each marker is drawn twice, a wide black stroke and then a thinner white stroke on top,
        // so it stays visible on both light and dark colors.
        canvas.drawRect(hueX - strokeWidth, padding, hueX + strokeWidth, padding
                + barHeight, blackStrokePaint);
        canvas.drawRect(hueX - strokeWidth, padding, hueX + strokeWidth, padding
                + barHeight, whiteStrokePaint);
        // Fills the square with the selected hue at full saturation and value, then lays the
        // white/black overlay bitmap over it.
        baseHsv[0] = selectedHsv[0];
        baseHsv[1] = 1;
        baseHsv[2] = 1;
        fillPaint.setColor(Color.HSVToColor(baseHsv));
        fillPaint.setStrokeWidth(0f);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(padding, satValTop, padding + size, satValTop + size,
                fillPaint);
        canvas.drawBitmap(satValBitmap, padding, satValTop, null);


        // The circle's center puts saturation from left to right, with value 1 at the top of the
        // square and 0 at the bottom.
        canvas.drawCircle(padding + selectedHsv[1] * size, (1 - selectedHsv[2])
                * size + satValTop, 2 * strokeWidth, blackStrokePaint);
        canvas.drawCircle(padding + selectedHsv[1] * size, (1 - selectedHsv[2])
                * size + satValTop, 2 * strokeWidth, whiteStrokePaint);

        // The alpha bar is a horizontal gradient from a fully transparent to a fully opaque copy
        // of the selected color.
        fillPaint.setStyle(Paint.Style.FILL);
        int color = Color.HSVToColor(selectedHsv);
        int transparentColor = Color.argb(0, Color.red(color), Color.green(color),
                Color.blue(color));
        int opaqueColor = Color.argb(255, Color.red(color), Color.green(color),
                Color.blue(color));
        fillPaint.setShader(new LinearGradient(padding, alphaBarTop, padding
                + size, alphaBarTop + barHeight, transparentColor, opaqueColor,
                Shader.TileMode.CLAMP));
        canvas.drawRect(padding, alphaBarTop, padding + size, alphaBarTop
                + barHeight, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        if (selectedHsv[2] < 0.5) {
            fillPaint.setColor(Color.WHITE);
        } else {
            fillPaint.setColor(Color.BLACK);
        }
        // Clears the gradient so that the OK button below is filled with a flat color.
        fillPaint.setShader(null);
        canvas.drawRect(alphaX - strokeWidth, alphaBarTop, alphaX + strokeWidth,
                alphaBarTop + barHeight, blackStrokePaint);
        canvas.drawRect(alphaX - strokeWidth, alphaBarTop, alphaX + strokeWidth,
                alphaBarTop + barHeight, whiteStrokePaint);


        // The OK button covers the left half and is filled with the picked color at the chosen
        // alpha.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(withAlpha(Color.HSVToColor(selectedHsv), alpha));
        canvas.drawRect(padding, buttonTop, (padding + size) * 0.5f, buttonTop
                + barHeight, fillPaint);
        // The label is white on dark or mostly transparent fills and black otherwise; below 0.3
        // alpha the dark tile background shows through.
        if (luminance(withAlpha(Color.HSVToColor(selectedHsv), alpha)) < 0.5f
                || alpha < 0.3f) {
            fillPaint.setColor(Color.WHITE);
        } else {
            fillPaint.setColor(Color.BLACK);
        }
        canvas.drawText("OK", padding + 0.25f * size, buttonTop + 0.6f
                * barHeight, fillPaint);


        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(this.color);
        canvas.drawRect((padding + size) * 0.5f + padding, buttonTop, padding + size,
                buttonTop + barHeight, fillPaint);
        // The Cancel button shows the initial color. 77 matches the 0.3 threshold used for OK,
        // since 0.3 × 255 = 76.5.
        if (luminance(this.color) < 0.5f || Color.alpha(this.color) < 77) {
            fillPaint.setColor(Color.WHITE);
        } else {
            fillPaint.setColor(Color.BLACK);
        }
        canvas
                .drawText("Cancel", padding + 0.75f * size, buttonTop + 0.6f
                        * barHeight, fillPaint);

    }

    /**
     * Ignores the parent's limits and asks for exactly the drawn layout: 760 × 1120 with magnifier
     * 2.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = (int) (buttonTop + barHeight + padding);
        int width = (int) (size + padding + padding);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        if (x > padding && x < padding + size && y > padding
                && y < padding + barHeight) {
            // With size 720, a touch 180 px right of padding gives hue 90.
            selectedHsv[0] = (x - padding) * (360f / size);
            invalidate();
        }
        if (x > padding && x < padding + size && y > satValTop
                && y < satValTop + size) {
            selectedHsv[1] = (x - padding) * (1f / size);
            // With size 720, a touch 180 px below satValTop gives value 0.75.
            selectedHsv[2] = 1 - ((y - satValTop) * (1f / size));
            invalidate();
        }
        if (x > padding && x < padding + size && y > alphaBarTop
                && y < alphaBarTop + barHeight) {
            alpha = (x - padding) * (1f / size);
            invalidate();
        }

        // The buttons act only on ACTION_UP, so a press that slides onto a button and lifts there
        // also counts.
        if (x > padding && x < (padding + size) * 0.5f && y > buttonTop && y < buttonTop + barHeight) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                listener.onColorPicked(withAlpha(Color.HSVToColor(selectedHsv), alpha));
            }
        }
        // Cancel reports the unchanged initial color through the same callback.
        if (x > 0.5f * (padding + size) + padding && x < padding + size && y > buttonTop && y < buttonTop + barHeight) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                listener.onColorPicked(color);
            }
        }
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }
}
