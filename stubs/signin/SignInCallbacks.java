// Stand-in for the Play services sign-in library's ISignInCallbacks; written from its callers here.
package signin;

public interface SignInCallbacks {
}
