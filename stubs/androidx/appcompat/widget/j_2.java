// Stand-in for a shared task runnable of the support and Play services libraries; written from its callers here.
package androidx.appcompat.widget;

import client.SignInCoordinator;
import signin.ResolveAccountResult;

/** Hands a sign-in result to its coordinator; kind 18 is the only task the callers post. */
public final class j_2 implements Runnable {
    private final SignInCoordinator coordinator;
    private final ResolveAccountResult result;

    public j_2(SignInCoordinator coordinator, int kind, ResolveAccountResult result) {
        this.coordinator = coordinator;
        this.result = result;
    }

    @Override
    public void run() {
        coordinator.onSignInComplete(result);
    }
}
