/*
 * Supplies one shared ContentNotInTree subclass object through its static INSTANCE field.
 */
package app.ui.customers;

/**
 * Body of CustomerComposables' field lambda$5; the first commit lacks it.
 * Nothing reads that field, so it is ContentNotInTree.
 */
public final class Finding extends app.compose.helpers.ContentNotInTree {
    public static final Finding INSTANCE = new Finding();
}
