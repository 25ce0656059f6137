/*
 * Singleton subclass of ContentNotInTree: the private constructor leaves INSTANCE, built when the
 * class loads, as its only object.
 */
package ui.networktools;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of NetworkToolsComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class NetworkToolsLambda32 extends ContentNotInTree {
    public static final NetworkToolsLambda32 INSTANCE = new NetworkToolsLambda32();

    private NetworkToolsLambda32() {
    }
}
