/*
 * A singleton ContentNotInTree subclass, reached through its static INSTANCE field.
 */
package app.ui.cardmanagement;

/**
 * Body of a CardManagementComposables field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class ButtonContent2 extends app.compose.helpers.ContentNotInTree {
    public static final ButtonContent2 INSTANCE = new ButtonContent2();
}
