/*
 * Renders the confirmation message for a bulk hotspot server change, filling the number of
 * affected servers into a string resource. Kind 0 counts servers that are not disabled and formats
 * the disable-all confirmation. Any other kind counts disabled servers and formats the enable-all
 * confirmation. The count comes from the hotspot server list in the UI state captured at
 * construction, and it is recomputed on every composition that is not skipped.
 */
package app.ui.usermanager;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import app.network2.HotspotServer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class MaintenanceConfirmText implements Function2 {
    /**
     * 0 selects the disable-all message; every other value selects the enable-all message.
     */
    public final int kind;
    /**
     * UI state read for its hotspotServers list each time the text is composed.
     */
    public final UserManagerUiState uiState;

    public MaintenanceConfirmText(UserManagerUiState uiState, int i) {
        this.kind = i;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1769071014, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1854)");
                    }
                    List servers = this.uiState.hotspotServers;
                    int count;
                    // An empty list goes straight to a count of 0, so the message is formatted
                    // with zero servers.
                    if (servers != null && servers.isEmpty()) {
                        count = 0;
                    } else {
                        // Count the servers that are still enabled
                        Iterator iterator = servers.iterator();
                        count = 0;
                        while (iterator.hasNext()) {
                            // Counts each server whose disabled flag is false. The increment is
                            // checked, so a count that would wrap past the int maximum throws
                            // instead of going negative. With three servers of which two are
                            // disabled, the count here is 1.
                            if (!((HotspotServer) iterator.next()).getDisabled() && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The count becomes the single format argument of the disable-all string
                    // resource.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.um_maint_confirm_disable_all, new Object[]{Integer.valueOf(count)}, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(622436187, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1878)");
                    }
                    List servers = this.uiState.hotspotServers;
                    int count;
                    if (servers != null && servers.isEmpty()) {
                        count = 0;
                    } else {
                        // Count the servers that are currently disabled
                        Iterator iterator = servers.iterator();
                        count = 0;
                        while (iterator.hasNext()) {
                            // Counts servers whose disabled flag is true, the mirror of the first
                            // branch; for the same three servers with two disabled, the count here
                            // is 2.
                            if (((HotspotServer) iterator.next()).getDisabled() && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Formats the enable-all confirmation with that count as its only argument.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.um_maint_confirm_enable_all, new Object[]{Integer.valueOf(count)}, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
