/*
 * Another ContentNotInTree singleton: with a private constructor, INSTANCE is the only object this
 * class ever has.
 */
package ui.cardgenerator;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of TemplateComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class TemplateGalleryHeader extends ContentNotInTree {
    public static final TemplateGalleryHeader INSTANCE = new TemplateGalleryHeader();

    private TemplateGalleryHeader() {
    }
}
