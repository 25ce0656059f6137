/*
 * Holds the list of visible nodes together with the largest column and row. Equality requires
 * equal node lists and identical maxCol and maxRow, and the hash code mixes the same three values,
 * so equal instances hash alike.
 */
package ui.networktree;

import java.util.List;

import app.compose.helpers.ComposeHelpers;

public final class VisibleTopology {
    /**
     * The field is typed Object, but the constructor can only set it from a List, which getNodes
     * relies on when it casts it back.
     */
    public final Object nodes;
    public final int maxCol;
    public final int maxRow;

    public VisibleTopology(List nodes, int maxCol, int maxRow) {
        this.nodes = nodes;
        this.maxCol = maxCol;
        this.maxRow = maxRow;
    }

    public final List getNodes() {
        return (List) this.nodes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VisibleTopology) {
                VisibleTopology topology = (VisibleTopology) o;
                return this.nodes.equals(topology.nodes) && this.maxCol == topology.maxCol && this.maxRow == topology.maxRow;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // maxCol and the scaled node hash go through ComposeHelpers.combineIntHash, and maxRow's
        // hash is then added to that result.
        return Integer.hashCode(this.maxRow) + ComposeHelpers.combineIntHash(this.maxCol, this.nodes.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VisibleTopology(nodes=");
        sb.append(this.nodes);
        sb.append(", maxCol=");
        sb.append(this.maxCol);
        sb.append(", maxRow=");
        return sb.append(this.maxRow).append(")").toString();
    }
}
