/*
 * Immutable value holding the polling side of the notification settings: whether notifications and
 * the subscription monitor are on, plus three intervals in minutes. Equality compares all five
 * stored fields. The hash and the string form also include a router-connectivity flag that is
 * fixed at true and has no backing field. Because that flag never varies, two equal snapshots
 * always produce the same hash.
 */
package app.ui.notificationsettings;

import app.compose.helpers.ComposeHelpers;

public final class NotificationPollingSnapshot {
    public final boolean notifEnabled;

    /**
     * No range check is made on the intervals; zero or negative minutes are stored exactly as
     * given.
     */
    public final int notifIntervalMinutes;

    public final boolean subscriptionMonitorEnabled;

    public final int subscriptionMonitorIntervalMinutes;

    public final int systemNotificationIntervalMinutes;

    public NotificationPollingSnapshot(boolean notifEnabled, int notifIntervalMinutes, boolean subscriptionMonitorEnabled, int subscriptionMonitorIntervalMinutes, int systemNotificationIntervalMinutes) {
        this.notifEnabled = notifEnabled;
        this.notifIntervalMinutes = notifIntervalMinutes;
        this.subscriptionMonitorEnabled = subscriptionMonitorEnabled;
        this.subscriptionMonitorIntervalMinutes = subscriptionMonitorIntervalMinutes;
        this.systemNotificationIntervalMinutes = systemNotificationIntervalMinutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationPollingSnapshot)) {
            return false;
        }
        NotificationPollingSnapshot other = (NotificationPollingSnapshot) obj;
        // The constant router flag is left out of the comparison because it is the same for every
        // instance.
        return this.notifEnabled == other.notifEnabled && this.notifIntervalMinutes == other.notifIntervalMinutes && this.subscriptionMonitorEnabled == other.subscriptionMonitorEnabled && this.subscriptionMonitorIntervalMinutes == other.subscriptionMonitorIntervalMinutes && this.systemNotificationIntervalMinutes == other.systemNotificationIntervalMinutes;
    }

    // router connectivity notifications are always on, so they hash as a constant true
    @Override
    public int hashCode() {
        // Fields are folded in this order: notifEnabled, notifIntervalMinutes, the constant true,
        // subscriptionMonitorEnabled, subscriptionMonitorIntervalMinutes. The hash of
        // systemNotificationIntervalMinutes is added last, so changing that order changes every
        // hash.
        return Integer.hashCode(this.systemNotificationIntervalMinutes) + ComposeHelpers.combineIntHash(this.subscriptionMonitorIntervalMinutes, ComposeHelpers.combineBooleanHash(ComposeHelpers.combineBooleanHash(ComposeHelpers.combineIntHash(this.notifIntervalMinutes, Boolean.hashCode(this.notifEnabled) * 31, 31), 31, true), 31, this.subscriptionMonitorEnabled), 31);
    }

    @Override
    public String toString() {
        // The router flag is printed as a literal true because no field holds it.
        StringBuilder LocaleName = new StringBuilder("NotificationPollingSnapshot(notifEnabled=").append(this.notifEnabled).append(", notifIntervalMinutes=").append(this.notifIntervalMinutes).append(", routerConnectivityNotificationsEnabled=true, subscriptionMonitorEnabled=").append(this.subscriptionMonitorEnabled).append(", subscriptionMonitorIntervalMinutes=").append(this.subscriptionMonitorIntervalMinutes).append(", systemNotificationIntervalMinutes=").append(this.systemNotificationIntervalMinutes).append(")");
        return LocaleName.toString();
    }
}
