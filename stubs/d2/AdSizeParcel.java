// Stand-in for the Play services ads library's AdSizeParcel; written from its callers here.
package d2;

public final class AdSizeParcel {
}
