/*
 * Holds the single shared RenewSameProfileLabelContent instance, a ContentNotInTree subclass that
 * adds no members.
 */
package app.dashboard;

// Body of DashboardComposableSingletons's field that names RenewSameProfileLabelContent; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class RenewSameProfileLabelContent extends app.compose.helpers.ContentNotInTree {
    public static final RenewSameProfileLabelContent INSTANCE = new RenewSameProfileLabelContent();
}
