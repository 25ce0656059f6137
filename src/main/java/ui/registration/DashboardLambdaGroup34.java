package ui.registration;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of AuthComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class DashboardLambdaGroup34 extends ContentNotInTree {
    public static final DashboardLambdaGroup34 INSTANCE = new DashboardLambdaGroup34();

    private DashboardLambdaGroup34() {
    }
}
