package ui.registration;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of AuthComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class DashboardLambdaGroup35 extends ContentNotInTree {
    public static final DashboardLambdaGroup35 INSTANCE = new DashboardLambdaGroup35();

    private DashboardLambdaGroup35() {
    }
}
