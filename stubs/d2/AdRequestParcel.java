// Stand-in for the Play services ads library's AdRequestParcel; written from its callers here.
package d2;

public final class AdRequestParcel {
}
