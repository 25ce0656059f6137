/*
 * A single-object ContentNotInTree subclass. The object lives in the lowercase field instance, not
 * INSTANCE, so callers must use that name.
 */
package ui.hotspot;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class BulkDisableButtonContent extends ContentNotInTree {
    public static final BulkDisableButtonContent instance = new BulkDisableButtonContent();

    private BulkDisableButtonContent() {
    }
}
