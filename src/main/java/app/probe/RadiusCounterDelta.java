/*
 * Holds the six RADIUS counter differences between two snapshots, as produced by
 * RadiusCounterSnapshot.deltaSince. Unlike a snapshot, it does not check its values for sign in
 * the constructor. equals, hashCode and toString cover all six counters.
 */
package app.probe;

import app.compose.helpers.ComposeHelpers;

public final class RadiusCounterDelta {
    /**
     * A shared all-zero delta. Because equals compares values, any delta built from six zeros is
     * equal to it.
     */
    public static final RadiusCounterDelta EMPTY = new RadiusCounterDelta(0L, 0L, 0L, 0L, 0L, 0L);
    public final long requests;
    public final long accepts;
    public final long rejects;
    public final long resends;
    public final long timeouts;
    public final long badReplies;

    /**
     * The third argument fills rejects. The argument order matches the field order and the
     * RadiusCounterSnapshot constructor.
     */
    public RadiusCounterDelta(long requests, long accepts, long rejectsIn, long resends, long timeouts, long badReplies) {
        this.requests = requests;
        this.accepts = accepts;
        this.rejects = rejectsIn;
        this.resends = resends;
        this.timeouts = timeouts;
        this.badReplies = badReplies;
    }

    /**
     * Only four of the six counters have getters; resends and badReplies are read through the
     * public fields.
     */
    public final long getRequests() {
        return this.requests;
    }

    public final long getAccepts() {
        return this.accepts;
    }

    public final long getRejects() {
        return this.rejects;
    }

    public final long getTimeouts() {
        return this.timeouts;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameType = obj instanceof RadiusCounterDelta;
        if (this == obj) {
            return true;
        }
        if (!sameType) {
            return false;
        }
        RadiusCounterDelta radiusCounterDelta = (RadiusCounterDelta) obj;
        if (this.requests != radiusCounterDelta.requests || this.accepts != radiusCounterDelta.accepts || this.rejects != radiusCounterDelta.rejects || this.resends != radiusCounterDelta.resends || this.timeouts != radiusCounterDelta.timeouts || this.badReplies != radiusCounterDelta.badReplies) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same fold as RadiusCounterSnapshot: requests is folded first, and badReplies is
        // added last without a multiplier, so equal deltas give equal hashes.
        return Long.hashCode(this.badReplies) + ((((Long.hashCode(this.requests) * 31 + Long.hashCode(this.accepts)) * 31 + Long.hashCode(this.rejects)) * 31 + Long.hashCode(this.resends)) * 31 + Long.hashCode(this.timeouts)) * 31;
    }

    @Override
    public final String toString() {
        // Produces text such as RadiusCounterDelta(requests=5, accepts=3, rejects=1, resends=0,
        // timeouts=1, badReplies=0). Each ComposeHelpers call appends a label, a value and the
        // next label together.
        StringBuilder sb = new StringBuilder("RadiusCounterDelta(requests=").append(this.requests).append(", accepts=");
        sb.append(this.accepts);
        ComposeHelpers.appendStringLongString(sb, ", rejects=", this.rejects, ", resends=");
        sb.append(this.resends);
        ComposeHelpers.appendStringLongString(sb, ", timeouts=", this.timeouts, ", badReplies=");
        return sb.append(this.badReplies).append(")").toString();
    }
}
