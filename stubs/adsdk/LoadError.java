// Stand-in for the ad SDK's load error: code 3 means no ad was available.
package adsdk;

public final class LoadError {
    public final int code;
    public final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadError " + code + ": " + message;
    }
}
