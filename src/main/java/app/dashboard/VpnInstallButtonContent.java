/*
 * Declares a final subclass of ContentNotInTree with one shared instance.
 */
package app.dashboard;

// Body of DashboardComponentsLambdas's field that names VpnInstallButtonContent; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class VpnInstallButtonContent extends app.compose.helpers.ContentNotInTree {
    /**
     * Created once, when the class is first loaded.
     */
    public static final VpnInstallButtonContent INSTANCE = new VpnInstallButtonContent();
}
