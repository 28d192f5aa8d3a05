// Stand-in for the Play services ads library's IAppEventListener stub; written from its callers here.
package adclient;

public final class EventListenerStub {
    public static int marker;

    private EventListenerStub() {
    }
}
