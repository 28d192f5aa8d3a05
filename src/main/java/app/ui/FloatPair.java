/*
 * Pairs two floats; first can be reassigned, second is fixed at construction.
 */
package app.ui;

public final class FloatPair {
    public float first;
    public final float second;

    public FloatPair(float one, float two) {
        first = one;
        second = two;
    }

}
