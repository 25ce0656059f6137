/*
 * Stateless singleton NodeKind whose label is "root" and whose text form is "Root".
 */
package app.topology;

public final class RootKind implements NodeKind {
    public static final RootKind INSTANCE = new RootKind();

    @Override
    public final String label() {
        return "root";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RootKind)) {
            return false;
        }
        // With no state, any RootKind equals any other, and the fixed hash keeps hashCode
        // consistent with that.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1270766593;
    }

    @Override
    public final String toString() {
        return "Root";
    }
}
