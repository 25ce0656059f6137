/*
 * Holds the single shared ContentNotInTree object for BulkDisableButton, and the private
 * constructor keeps INSTANCE the only instance.
 */
package ui.broadband;

/**
 * Body of ComposableSingletons's field that wraps BulkDisableButton.INSTANCE; the first commit lacks it, and
 * nothing reads that field, so it is ContentNotInTree.
 */
public final class BulkDisableButton extends app.compose.helpers.ContentNotInTree {
    public static final BulkDisableButton INSTANCE = new BulkDisableButton();

    private BulkDisableButton() {
    }
}
