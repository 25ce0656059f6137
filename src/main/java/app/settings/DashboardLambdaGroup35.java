package app.settings;

import app.compose.helpers.ContentNotInTree;

/**
 * Bodies of ComposableSingletons' fields; the first commit lacks them, and nothing reads these
 * fields: ContentNotInTree.
 */
public final class DashboardLambdaGroup35 {
    public static final Object content$56688517 = ContentNotInTree.INSTANCE;
    public static final Object content$_1218468500 = ContentNotInTree.INSTANCE;
    public static final Object content$_1025537299 = ContentNotInTree.INSTANCE;
    public static final Object content$_1796470570 = ContentNotInTree.INSTANCE;
    public static final Object content$_2051899937 = ContentNotInTree.INSTANCE;

    private DashboardLambdaGroup35() {
    }
}
