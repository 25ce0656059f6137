/*
 * Offers a single shared object through INSTANCE, which is created once when the JVM initialises
 * the class.
 */
package app.ui.cardmanagement;

/**
 * Body of a CardManagementComposables field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class SupportViewModel extends app.compose.helpers.ContentNotInTree {
    public static final SupportViewModel INSTANCE = new SupportViewModel();
}
