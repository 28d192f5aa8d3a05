// Stand-in for the Play services ads library's MediaData; written from its callers here.
package adsdk;

public final class MediaData {
}
