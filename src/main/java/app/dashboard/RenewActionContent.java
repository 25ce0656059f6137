/*
 * Holds the single shared RenewActionContent instance, a ContentNotInTree subclass with no members
 * of its own.
 */
package app.dashboard;

// Body of DashboardComposableSingletons's field that names RenewActionContent; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class RenewActionContent extends app.compose.helpers.ContentNotInTree {
    public static final RenewActionContent INSTANCE = new RenewActionContent();
}
