/*
 * Holds the single ListPreviews object, a ContentNotInTree subclass; with a private constructor,
 * INSTANCE is the only one.
 */
package ui.alerts;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class ListPreviews extends ContentNotInTree {
    public static final ListPreviews INSTANCE = new ListPreviews();

    private ListPreviews() {
    }
}
