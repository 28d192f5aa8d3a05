// Stand-in for the services library's state and argument checks; written from its callers here.
package r4;

public class Strings {
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException();
        }
    }
}
