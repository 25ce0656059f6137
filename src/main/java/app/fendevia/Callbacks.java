/*
 * A single public Object constant, referring to ContentNotInTree.INSTANCE like its siblings.
 */
package app.fendevia;

import app.compose.helpers.ContentNotInTree;

// Bodies of GraphLambdas's fields that name Callbacks; the first commit lacks them; members nothing reads are ContentNotInTree.
public final class Callbacks {
    public static final Object contentMinus1686455885 = ContentNotInTree.INSTANCE;
}
