// Stand-in for the support library's local broadcast manager. ReceiverRegistration only keeps it,
// so it is empty.
package core;

public class BroadcastManager {
}
