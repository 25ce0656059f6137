/*
 * Singleton subclass of ContentNotInTree: the private constructor makes INSTANCE, built at class
 * load, its only object.
 */
package ui.cardgenerator;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of TemplateComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class SelectedBadgeLambda extends ContentNotInTree {
    public static final SelectedBadgeLambda INSTANCE = new SelectedBadgeLambda();

    private SelectedBadgeLambda() {
    }
}
