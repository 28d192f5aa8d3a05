// Stand-in for the Kotlin runtime's map helpers; written from its callers here.
package f3;

public class AdLoader {
    /** A hash map capacity that holds expectedSize entries without resizing at load factor 0.75. */
    public static int mapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
