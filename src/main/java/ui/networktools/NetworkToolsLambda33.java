/*
 * A ContentNotInTree subclass with exactly one object, INSTANCE, created at class load; the
 * private constructor allows no other.
 */
package ui.networktools;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of NetworkToolsComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class NetworkToolsLambda33 extends ContentNotInTree {
    public static final NetworkToolsLambda33 INSTANCE = new NetworkToolsLambda33();

    private NetworkToolsLambda33() {
    }
}
