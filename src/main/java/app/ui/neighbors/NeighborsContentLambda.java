/*
 * Offers one shared instance through the lower-case static field instance and adds no behaviour of
 * its own to its superclass.
 */
package app.ui.neighbors;

import app.compose.helpers.ContentNotInTree;

/**
 * Body of NeighborsComposableSingletons' field contentLambda; the first commit lacks it and nothing
 * reads the field, so it is ContentNotInTree.
 */
public final class NeighborsContentLambda extends ContentNotInTree {
    public static final NeighborsContentLambda instance = new NeighborsContentLambda();
}
