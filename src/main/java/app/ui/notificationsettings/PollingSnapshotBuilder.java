/*
 * Combine step that merges four upstream values into one NotificationOptions: the polling
 * snapshot, a router-connectivity flag, the quiet-hours snapshot and the current router snapshot.
 * invoke receives the latest of the four values plus a continuation. It copies them into a fresh
 * instance and runs the body at once. Nothing in the body suspends, so the options object is
 * returned directly to the caller.
 */
package app.ui.notificationsettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import ui.accesspoints.CoroutineUtils;

public final class PollingSnapshotBuilder extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These fields hold the arguments of a single invoke call. Each call builds its own instance,
     * so two combines never share them.
     */
    public NotificationPollingSnapshot comp1;
    public boolean comp2;
    public QuietHoursSnapshot comp3;
    public RouterNotificationSnapshot comp4;

    public PollingSnapshotBuilder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        NotificationPollingSnapshot composeData = (NotificationPollingSnapshot) p1;
        boolean composer = ((Boolean) p2).booleanValue();
        QuietHoursSnapshot changed = (QuietHoursSnapshot) p3;
        RouterNotificationSnapshot restartGroup = (RouterNotificationSnapshot) p4;
        Continuation<? super NotificationOptions> continuation = (Continuation) p5;
        // Arity 5 counts the four values plus the continuation.
        PollingSnapshotBuilder composeNode = new PollingSnapshotBuilder(5, continuation);
        composeNode.comp1 = composeData;
        composeNode.comp2 = composer;
        composeNode.comp3 = changed;
        composeNode.comp4 = restartGroup;
        return composeNode.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons skippedGroupId = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the Unit passed from invoke passes
        // through unchanged.
        CoroutineUtils.throwOnFailure($result);
        NotificationPollingSnapshot polling = this.comp1;
        boolean routerConnectivityEnabled = this.comp2;
        QuietHoursSnapshot quietHours = this.comp3;
        RouterNotificationSnapshot router = this.comp4;
        boolean notifEnabled = polling.notifEnabled;
        int notifIntervalMinutes = polling.notifIntervalMinutes;
        boolean subscriptionMonitorEnabled = polling.subscriptionMonitorEnabled;
        int subscriptionMonitorIntervalMinutes = polling.subscriptionMonitorIntervalMinutes;
        int systemNotificationIntervalMinutes = polling.systemNotificationIntervalMinutes;
        // The connectivity flag comes from the separate boolean input, not from the polling
        // snapshot, whose hash and string treat it as a constant true. Quiet-hours and router
        // values are passed through without checks.
        return new NotificationOptions(notifEnabled, notifIntervalMinutes, routerConnectivityEnabled, subscriptionMonitorEnabled, subscriptionMonitorIntervalMinutes, systemNotificationIntervalMinutes, quietHours.getNotificationDetailMode(), quietHours.getQuietHoursEnabled(), quietHours.getQuietHoursStartMinutes(), quietHours.getQuietHoursEndMinutes(), quietHours.getQuietHoursExceptions(), router.currentRouterLabel, router.currentRouterKey, router.systemNotificationCategories);
    }
}
