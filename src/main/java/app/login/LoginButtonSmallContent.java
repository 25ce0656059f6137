/*
 * Java singleton that extends ContentNotInTree. INSTANCE is built when the class initializes, and
 * the private constructor blocks any other instance, so == against INSTANCE identifies it.
 */
package app.login;

// Body of app.login.ComposableLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree. (The Kotlin function LoginButtonSmallContent() in
// LoginButtonSmallContent.kt is another thing and stays as it is.)
public final class LoginButtonSmallContent extends app.compose.helpers.ContentNotInTree {
    public static final LoginButtonSmallContent INSTANCE = new LoginButtonSmallContent();

    private LoginButtonSmallContent() {
    }
}
