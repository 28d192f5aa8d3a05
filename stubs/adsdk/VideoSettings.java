// Stand-in for the Play services ads library's VideoSettings; written from its callers here.
package adsdk;

public final class VideoSettings {
}
