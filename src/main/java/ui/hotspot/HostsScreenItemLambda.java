/*
 * A single-object ContentNotInTree subclass. Its object sits in the lowercase static field
 * instance, not INSTANCE.
 */
package ui.hotspot;

import app.compose.helpers.ContentNotInTree;

/*
 * Bodies of HotspotComposables2's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
public final class HostsScreenItemLambda extends ContentNotInTree {
    public static final HostsScreenItemLambda instance = new HostsScreenItemLambda();

    private HostsScreenItemLambda() {
    }
}
