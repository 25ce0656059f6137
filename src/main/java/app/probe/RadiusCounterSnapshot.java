/*
 * Captures six cumulative RADIUS counters read at one moment. deltaSince compares two such
 * captures: it subtracts an earlier snapshot field by field and returns null instead of any
 * negative difference. The constructor requires every counter to be zero or more, so every delta
 * it produces is non-negative too. equals, hashCode and toString mirror RadiusCounterDelta.
 */
package app.probe;

import app.compose.helpers.ComposeHelpers;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class RadiusCounterSnapshot {
    public final long requests;
    public final long accepts;
    public final long rejects;
    public final long resends;
    public final long timeouts;
    public final long badReplies;

    public RadiusCounterSnapshot(long requests, long accepts, long rejectsIn, long resends, long timeouts, long badReplies) {
        boolean nonNegative;
        this.requests = requests;
        this.accepts = accepts;
        this.rejects = rejectsIn;
        this.resends = resends;
        this.timeouts = timeouts;
        this.badReplies = badReplies;
        // Checks the six values in parameter order and stops at the first negative one. For
        // example, (10, 4, -1, 0, 0, 0) passes requests and accepts and then throws
        // IllegalArgumentException on rejects.
        Iterator it = CollectionsKt.listOf(new Long[]{Long.valueOf(requests), Long.valueOf(accepts), Long.valueOf(rejectsIn), Long.valueOf(resends), Long.valueOf(timeouts), Long.valueOf(badReplies)}).iterator();
        do {
            if (!it.hasNext()) {
                return;
            } else {
                nonNegative = ((Number) it.next()).longValue() >= 0;
            }
        } while (nonNegative);
        throw new IllegalArgumentException("Failed requirement.");
    }

    /**
     * The change since an earlier snapshot, or null when any counter went backwards (the server's
     * counters were reset in between).
     */
    public final RadiusCounterDelta deltaSince(RadiusCounterSnapshot before) {
        // before must be non-null. One counter lower than its earlier value is enough to return
        // null, even if every other counter rose; requests going from 100 to 3 gives null, not
        // -97.
        if (this.requests < before.requests || this.accepts < before.accepts || this.rejects < before.rejects || this.resends < before.resends || this.timeouts < before.timeouts || this.badReplies < before.badReplies) {
            return null;
        }
        // Each field has already been checked to be no smaller than the earlier one, so every
        // difference is zero or more. For example, 100 requests before and 130 now gives
        // requests=30.
        return new RadiusCounterDelta(this.requests - before.requests, this.accepts - before.accepts, this.rejects - before.rejects, this.resends - before.resends, this.timeouts - before.timeouts, this.badReplies - before.badReplies);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameType = obj instanceof RadiusCounterSnapshot;
        if (this == obj) {
            return true;
        }
        if (!sameType) {
            return false;
        }
        RadiusCounterSnapshot radiusCounterSnapshot = (RadiusCounterSnapshot) obj;
        if (this.requests != radiusCounterSnapshot.requests || this.accepts != radiusCounterSnapshot.accepts || this.rejects != radiusCounterSnapshot.rejects || this.resends != radiusCounterSnapshot.resends || this.timeouts != radiusCounterSnapshot.timeouts || this.badReplies != radiusCounterSnapshot.badReplies) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.badReplies) + ((((Long.hashCode(this.requests) * 31 + Long.hashCode(this.accepts)) * 31 + Long.hashCode(this.rejects)) * 31 + Long.hashCode(this.resends)) * 31 + Long.hashCode(this.timeouts)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RadiusCounterSnapshot(requests=").append(this.requests).append(", accepts=");
        sb.append(this.accepts);
        ComposeHelpers.appendStringLongString(sb, ", rejects=", this.rejects, ", resends=");
        sb.append(this.resends);
        ComposeHelpers.appendStringLongString(sb, ", timeouts=", this.timeouts, ", badReplies=");
        return sb.append(this.badReplies).append(")").toString();
    }
}
