/*
 * Keeps a single static INSTANCE of this ContentNotInTree subclass, built when the class loads.
 */
package app.settings;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class DashboardLambdaGroup34 extends app.compose.helpers.ContentNotInTree {
    public static final DashboardLambdaGroup34 INSTANCE = new DashboardLambdaGroup34();
}
