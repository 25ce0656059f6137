/*
 * Creates one instance when the class initialises and shares it through the static INSTANCE field.
 */
package app.ui.cardmanagement;

/**
 * Body of a CardManagementComposables field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class IpBindingsUiState extends app.compose.helpers.ContentNotInTree {
    public static final IpBindingsUiState INSTANCE = new IpBindingsUiState();
}
