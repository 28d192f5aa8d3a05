// Stand-in for the ad SDK's initialisation listener.
package startup;

public interface InitListener {
    void onInitialized();
}
