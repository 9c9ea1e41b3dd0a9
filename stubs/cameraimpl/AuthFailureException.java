// Stand-in for the sign-in SDK's failure from the auth service, carrying its Error text.
package cameraimpl;

public class AuthFailureException extends Exception {
    public AuthFailureException(String message) {
        super(message);
    }
}
