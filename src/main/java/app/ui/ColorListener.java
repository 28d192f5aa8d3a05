/*
 * Callback that receives the ARGB color a picker reports.
 */
package app.ui;

public interface ColorListener {
    public void onColorPicked(int color);
}
