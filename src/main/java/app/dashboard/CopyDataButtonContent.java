package app.dashboard;

// Body of DashboardComposableSingletons's field that names CopyDataButtonContent; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class CopyDataButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final CopyDataButtonContent INSTANCE = new CopyDataButtonContent();
}
