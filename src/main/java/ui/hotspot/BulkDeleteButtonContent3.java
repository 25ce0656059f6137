/*
 * A ContentNotInTree subclass whose private constructor makes INSTANCE the only object of this
 * class that can exist.
 */
package ui.hotspot;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class BulkDeleteButtonContent3 extends ContentNotInTree {
    public static final BulkDeleteButtonContent3 INSTANCE = new BulkDeleteButtonContent3();

    private BulkDeleteButtonContent3() {
    }
}
