/*
 * Holds the single shared ContentNotInTree object for DeleteButton, and the private constructor
 * keeps INSTANCE the only instance.
 */
package ui.broadband;

/**
 * Body of ComposableSingletons's field that wraps DeleteButton.INSTANCE; the first commit lacks it, and
 * nothing reads that field, so it is ContentNotInTree.
 */
public final class DeleteButton extends app.compose.helpers.ContentNotInTree {
    public static final DeleteButton INSTANCE = new DeleteButton();

    private DeleteButton() {
    }
}
