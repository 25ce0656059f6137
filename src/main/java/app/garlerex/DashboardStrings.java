/*
 * Only INSTANCE exists, since the constructor is private; all behaviour is inherited from
 * ContentNotInTree.
 */
package app.garlerex;

// Body of ComposableSingletons's field dashboardEmptyContent; the first commit lacks it; members nothing
// reads are ContentNotInTree.
public final class DashboardStrings extends app.compose.helpers.ContentNotInTree {
    public static final DashboardStrings INSTANCE = new DashboardStrings();

    private DashboardStrings() {
    }
}
