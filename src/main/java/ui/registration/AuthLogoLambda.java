/*
 * A ContentNotInTree subclass with one instance, INSTANCE, made at class load; the private
 * constructor prevents any other.
 */
package ui.registration;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of DialogComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class AuthLogoLambda extends ContentNotInTree {
    public static final AuthLogoLambda INSTANCE = new AuthLogoLambda();

    private AuthLogoLambda() {
    }
}
