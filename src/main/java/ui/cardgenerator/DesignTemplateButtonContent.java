/*
 * One-object ContentNotInTree subclass: the constructor is private, so INSTANCE, made when the
 * class loads, is its only object.
 */
package ui.cardgenerator;

/**
 * Body of CardComposables's field that wraps DesignTemplateButtonContent.INSTANCE; the first commit lacks it, and
 * nothing reads that field, so it is ContentNotInTree.
 */
public final class DesignTemplateButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final DesignTemplateButtonContent INSTANCE = new DesignTemplateButtonContent();

    private DesignTemplateButtonContent() {
    }
}
