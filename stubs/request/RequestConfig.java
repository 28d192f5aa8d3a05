// Stand-in for the ad SDK's ad request builder; value is the number the callers hand it.
package request;

public final class RequestConfig {
    public final int value;

    public RequestConfig(int value) {
        this.value = value;
    }
}
