/*
 * Holds three integer alert thresholds and an interfaces-monitoring flag as a value whose final
 * fields never change, with equality, hashing and text form all derived from those four fields.
 */
package ui.alerts;

import app.compose.helpers.ComposeHelpers;
import app.navigation.UiHelpers;

public final class AlertThresholds {
    public final int cpuThreshold;
    public final int memoryThreshold;
    public final int diskThreshold;
    public final boolean monitorInterfaces;

    public AlertThresholds(int cpuThreshold, int memoryThreshold, int diskThreshold, boolean monitorInterfaces) {
        this.cpuThreshold = cpuThreshold;
        this.memoryThreshold = memoryThreshold;
        this.diskThreshold = diskThreshold;
        this.monitorInterfaces = monitorInterfaces;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, and because the class is
        // final no subclass can make the comparison asymmetric.
        if (!(obj instanceof AlertThresholds)) {
            return false;
        }
        AlertThresholds other = (AlertThresholds) obj;
        if (this.cpuThreshold != other.cpuThreshold) {
            return false;
        }
        if (this.memoryThreshold != other.memoryThreshold) {
            return false;
        }
        if (this.diskThreshold != other.diskThreshold) {
            return false;
        }
        return this.monitorInterfaces == other.monitorInterfaces;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order equals compares them: cpuThreshold's hash times 31 seeds
        // the memoryThreshold step, that result seeds the diskThreshold step, and the flag's hash
        // is added last; since only these four fields are read, instances that are equal always
        // hash alike.
        return Boolean.hashCode(this.monitorInterfaces) + ComposeHelpers.combineIntHash(this.diskThreshold, ComposeHelpers.combineIntHash(this.memoryThreshold, Integer.hashCode(this.cpuThreshold) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int cpuThreshold = this.cpuThreshold;
        int memoryThreshold = this.memoryThreshold;
        int diskThreshold = this.diskThreshold;
        boolean monitorInterfaces = this.monitorInterfaces;
        return UiHelpers.buildLabelBuilder("AlertThresholds(cpuThreshold=", cpuThreshold, ", memoryThreshold=", ", diskThreshold=", memoryThreshold).append(diskThreshold).append(", monitorInterfaces=").append(monitorInterfaces).append(")").toString();
    }
}
