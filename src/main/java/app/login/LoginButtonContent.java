/*
 * Final singleton subclass of ContentNotInTree. The private constructor makes INSTANCE, created
 * when the class initializes, its only object.
 */
package app.login;

// Body of app.login.ComposableLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree. (The Kotlin function LoginButtonContent() in LoginButtonContent.kt is
// another thing and stays as it is.)
public final class LoginButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final LoginButtonContent INSTANCE = new LoginButtonContent();

    private LoginButtonContent() {
    }
}
