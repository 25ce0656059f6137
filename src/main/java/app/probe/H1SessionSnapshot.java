/*
 * Wraps a count of active sessions that must be zero or more. Equality and hashing use that count
 * alone.
 */
package app.probe;

import app.compose.helpers.ComposeHelpers;

public final class H1SessionSnapshot {
    public final int activeSessions;

    public H1SessionSnapshot(int activeSessions) {
        this.activeSessions = activeSessions;
        // The check runs after the field is assigned, but the throw means no instance is returned.
        // new H1SessionSnapshot(-1) fails; zero is accepted.
        if (activeSessions < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof H1SessionSnapshot)) {
            return false;
        }
        return this.activeSessions == ((H1SessionSnapshot) obj).activeSessions;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.activeSessions);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.concatIntAndStrings(this.activeSessions, "H1SessionSnapshot(activeSessions=", ")");
    }
}
