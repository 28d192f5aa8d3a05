// Stand-in for the Play services sign-in library's coordinator (a plain stand-in); written from its callers here.
package client;

import android.os.Handler;

import signin.ResolveAccountResult;
import signin.SignInCallbacksStub;

/** Receives sign-in callbacks; a resolved account is handed on to the handler's thread and kept. */
public class SignInCoordinator extends SignInCallbacksStub {
    public final Handler handler;
    public volatile ResolveAccountResult result;

    public SignInCoordinator(Handler handler) {
        this.handler = handler;
    }

    public void onSignInComplete(ResolveAccountResult result) {
        this.result = result;
    }
}
