/*
 * Another ContentNotInTree subclass with one object; its private constructor means the static
 * field instance is the only one ever made.
 */
package ui.cardgenerator;

/**
 * Body of CardGeneratorLambdas's field that wraps ConfirmTitleContent2.instance; the first commit
 * lacks it (ConfirmTitleContent2.kt holds a composable function, not this class), and nothing reads
 * that field, so it is ContentNotInTree.
 */
public final class ConfirmTitleContent2 extends app.compose.helpers.ContentNotInTree {
    public static final ConfirmTitleContent2 instance = new ConfirmTitleContent2();

    private ConfirmTitleContent2() {
    }
}
