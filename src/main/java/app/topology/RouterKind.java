/*
 * Stateless singleton NodeKind labelled "router", which toString prints as "Router".
 */
package app.topology;

public final class RouterKind implements NodeKind {
    public static final RouterKind INSTANCE = new RouterKind();

    @Override
    public final String label() {
        return "router";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouterKind)) {
            return false;
        }
        // Every RouterKind equals every other since there is no state, and the constant hash below
        // matches that rule.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1436165800;
    }

    @Override
    public final String toString() {
        return "Router";
    }
}
