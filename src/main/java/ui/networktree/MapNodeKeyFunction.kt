/*
 * Adapts `mapNodeKey` into a function object over `FlatNode`.
 */
package ui.networktree

import app.topology2.FlatNode

class MapNodeKeyFunction : (FlatNode) -> String {
    override fun invoke(node: FlatNode): String =
        mapNodeKey(node)
}
