/*
 * A ContentNotInTree subclass whose private constructor leaves INSTANCE as the only object of this
 * class.
 */
package ui.hotspot;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of HotspotComposables2's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class HostsEmptyItemLambda extends ContentNotInTree {
    public static final HostsEmptyItemLambda INSTANCE = new HostsEmptyItemLambda();

    private HostsEmptyItemLambda() {
    }
}
