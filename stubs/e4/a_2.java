// Stand-in for the store review library's review error: an error code and a second status number.
package e4;

public final class a_2 extends Exception {
    public final int errorCode;
    public final int status;

    public a_2(int errorCode, int status) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
        this.status = status;
    }
}
