/*
 * Exposes ContentNotInTree.INSTANCE through a single public constant declared as Object.
 */
package app.fendevia;

import app.compose.helpers.ContentNotInTree;

// Bodies of GraphLambdas's fields that name CardPaints; the first commit lacks them; members nothing reads are ContentNotInTree.
public final class CardPaints {
    public static final Object contentMinus1996185097 = ContentNotInTree.INSTANCE;
}
