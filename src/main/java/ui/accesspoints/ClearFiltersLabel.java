package ui.accesspoints;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ComposeLambdas's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class ClearFiltersLabel extends ContentNotInTree {
    public static final ClearFiltersLabel INSTANCE = new ClearFiltersLabel();

    private ClearFiltersLabel() {
    }
}
