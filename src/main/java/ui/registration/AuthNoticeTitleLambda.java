/*
 * Singleton ContentNotInTree subclass: INSTANCE is built once when the class loads, and the
 * private constructor allows no second object.
 */
package ui.registration;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of AuthComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class AuthNoticeTitleLambda extends ContentNotInTree {
    public static final AuthNoticeTitleLambda INSTANCE = new AuthNoticeTitleLambda();

    private AuthNoticeTitleLambda() {
    }
}
