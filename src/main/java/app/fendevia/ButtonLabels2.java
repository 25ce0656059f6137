/*
 * Holds one public constant, typed Object, that refers to the shared ContentNotInTree.INSTANCE.
 */
package app.fendevia;

import app.compose.helpers.ContentNotInTree;

// Bodies of GraphLambdas's fields that name ButtonLabels2; the first commit lacks them; members nothing reads are ContentNotInTree.
public final class ButtonLabels2 {
    public static final Object contentMinus1118291641 = ContentNotInTree.INSTANCE;
}
