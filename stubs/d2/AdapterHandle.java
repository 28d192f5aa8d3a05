// Stand-in for the Play services ads library's AdapterHandle; written from its callers here.
package d2;

public final class AdapterHandle {
}
