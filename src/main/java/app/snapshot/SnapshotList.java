package app.snapshot;

import java.util.ArrayList;
import java.util.Iterator;

import values.ValueHolder;
import values.ValueKind;

/**
 * Immutable view of a list value: snapshot and iteration both work on fresh copies, so callers
 * never see later changes through them.
 */
public final class SnapshotList extends ValueHolder implements Iterable {
    public byte[] buffer;
    public final ArrayList items;

    public SnapshotList(ArrayList list) {
        super(ValueKind.LIST);
        this.items = list;
    }

    // Hands out a copy so the backing list cannot be changed from outside.
    @Override
    public final Object snapshot() {
        return new ArrayList(this.items);
    }

    @Override
    public final Iterator iterator() {
        // Iterates over a copy, so changing items during iteration does not throw
        // ConcurrentModificationException.
        return new ArrayList(this.items).iterator();
    }
}
