/*
 * Compose content lambdas that each place a SnackbarHost bound to one SnackbarHostState, selected
 * by kind. Going by their trace labels, kind 0 serves the firewall screen, and kinds 1, 2, 3 and
 * any other value serve the hotspot, notification center, customer management and queue screens.
 * All five branches draw the same thing; only the trace key and label differ. The host state
 * belongs to the caller, so snackbars shown through that state appear wherever this lambda is
 * placed.
 */
package firewall;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarHostContent implements Function2 {
    public final int kind;
    /**
     * Supplied by the screen; the lambda only reads it and passes it to SnackbarHost on each
     * composition that is not skipped.
     */
    public final SnackbarHostState hostState;

    public SnackbarHostContent(SnackbarHostState snackBarHostState, int i) {
        this.kind = i;
        this.hostState = snackBarHostState;
    }

    /**
     * Returns Unit in every branch, whether it draws the host or skips.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        // Kind 0 bypasses the switch and falls through to the code after it; every nonzero kind
        // returns from inside the switch, so that trailing code runs only for 0.
        if (i != 0) {
            Unit unit = Unit.INSTANCE;
            switch (i) {
                case 1:
                    Composer composer2 = (Composer) composer;
                    int intValue2 = ((Number) obj).intValue();
                    // Unchanged flags (low two bits equal to 2) on a skipping composer skip the
                    // host; otherwise the host is composed again with the current state.
                    if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            // Trace labels serve tooling only, and changing them does not change
                            // what is drawn.
                            ComposerKt.traceEventStart(36191846, intValue2, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous> (HotspotScreen.kt:401)");
                        }
                        // Only the host state is passed; the modifier and snackbar content keep
                        // SnackbarHost's defaults.
                        SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer2, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return unit;
                case 2:
                    Composer composer3 = (Composer) composer;
                    int intValue3 = ((Number) obj).intValue();
                    if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(989492763, intValue3, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous> (NotificationCenterScreen.kt:178)");
                        }
                        SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer3, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer3.skipToGroupEnd();
                    }
                    return unit;
                case 3:
                    Composer composer4 = (Composer) composer;
                    int intValue4 = ((Number) obj).intValue();
                    if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(873830658, intValue4, -1, "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous> (CustomerManagementScreen.kt:157)");
                        }
                        SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer4, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer4.skipToGroupEnd();
                    }
                    return unit;
                // Catches kind 4 and any other unlisted value, including negative ones.
                default:
                    Composer composer5 = (Composer) composer;
                    int intValue5 = ((Number) obj).intValue();
                    if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(505881186, intValue5, -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:159)");
                        }
                        SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer5, 6, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer5.skipToGroupEnd();
                    }
                    return unit;
            }
        }
        // Firewall-screen branch, reached only when kind is 0.
        Composer composer6 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) != 2 || !composer6.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-400742482, intValue, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous> (FirewallScreen.kt:127)");
            }
            SnackbarHostKt.SnackbarHost(this.hostState, null, null, composer6, 6, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer6.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
