/*
 * A single shared ContentNotInTree subclass: the private constructor leaves INSTANCE as the only
 * object of this type.
 */
package ui.cardgenerator;

/**
 * Body of CardComposables's field that wraps ConfirmTitleContent.INSTANCE; the first commit lacks it, and
 * nothing reads that field, so it is ContentNotInTree.
 */
public final class ConfirmTitleContent extends app.compose.helpers.ContentNotInTree {
    public static final ConfirmTitleContent INSTANCE = new ConfirmTitleContent();

    private ConfirmTitleContent() {
    }
}
