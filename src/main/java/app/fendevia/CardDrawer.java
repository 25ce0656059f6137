/*
 * Unrelated to app.export.CardDrawer except by name: it only exposes ContentNotInTree.INSTANCE as
 * an Object constant.
 */
package app.fendevia;

import app.compose.helpers.ContentNotInTree;

// Bodies of GraphLambdas's fields that name CardDrawer; the first commit lacks them; members nothing reads are ContentNotInTree.
public final class CardDrawer {
    public static final Object content1619662736 = ContentNotInTree.INSTANCE;
}
