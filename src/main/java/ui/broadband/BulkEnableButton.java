/*
 * Holds the single shared ContentNotInTree object for BulkEnableButton, and the private
 * constructor keeps INSTANCE the only instance.
 */
package ui.broadband;

/**
 * Body of ComposableSingletons's field that wraps BulkEnableButton.INSTANCE; the first commit lacks it, and
 * nothing reads that field, so it is ContentNotInTree.
 */
public final class BulkEnableButton extends app.compose.helpers.ContentNotInTree {
    public static final BulkEnableButton INSTANCE = new BulkEnableButton();

    private BulkEnableButton() {
    }
}
