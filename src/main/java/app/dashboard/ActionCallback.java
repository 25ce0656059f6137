/*
 * Runs one of nine click actions chosen by selector, using three stored objects whose types depend
 * on that selector. invoke casts item, holder and target to what its case needs, then writes
 * Compose MutableState values, navigates through a NavController, hands work to a view model, or
 * atomically replaces a view model's state flow value. Nothing is checked at construction, so an
 * object of the wrong type for its selector fails with a ClassCastException only when the callback
 * runs. Every path returns Unit.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;

import com.galnemex.mikrotik.data.db.NotificationEntry;

import java.io.File;
import java.util.Set;

import app.backup.ui.AutoBackupViewModel;
import app.backup.ui.BackupUiState;
import app.network2.BackupFile;
import app.network2.HotspotActiveClient;
import app.network2.HotspotHost;
import app.network2.HotspotServer;
import app.network2.Scheduler;
import app.ui.customers.DeviceCustomerPrefill;
import app.ui.customers.DeviceCustomerPrefillEncoder;
import app.ui.notifications.NotificationCenterViewModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.about.FilterOption;
import ui.accesspoints.ClipboardUtils;
import ui.automation.AutomationViewModel;
import ui.automation.ScheduleRunCoroutineKt;
import ui.hotspot.HostsViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;

/* Click handler shared by several screens; the selector picks which action runs. */
public final class ActionCallback implements Function0 {
    /**
     * Cases 0 to 7 are explicit; any other value, negative ones included, falls to the default
     * branch that adds a file to a selection.
     */
    public final int selector;
    /**
     * Usually the clicked element, but a plain string in case 2 and a view model in cases 5 and 7.
     */
    public final Object item;
    public final Object target;
    public final Object holder;

    /**
     * This overload only narrows the third argument to MutableState; the arguments are stored by
     * position the same way as in the other constructor.
     */
    public ActionCallback(Object item, Object target, MutableState holder, int selector) {
        this.selector = selector;
        this.item = item;
        // The second argument goes to holder and the third to target here too, so a case 0 caller
        // passes the selection state second and the visibility flag third.
        this.holder = target;
        this.target = holder;
    }

    public ActionCallback(Object item, Object holder, Object target, int selector) {
        this.selector = selector;
        this.item = item;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        Object item = this.item;
        Object target = this.target;
        Object holder = this.holder;
        switch (selector) {
            case 0: {
                MutableState selectedState = (MutableState) holder;
                MutableState visibleState = (MutableState) target;
                selectedState.setValue((HotspotActiveClient) item);
                visibleState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                Json codec = DeviceCustomerPrefillEncoder.INSTANCE.getJson();
                HotspotHost hotspotHost = (HotspotHost) item;
                // Each missing host field becomes an empty string, so the prefill always receives
                // six non-null strings; a host without a hostname yields "" in the fourth slot.
                String macAddress = hotspotHost.getMacAddress() == null ? "" : hotspotHost.getMacAddress();
                String address = hotspotHost.getAddress() == null ? "" : hotspotHost.getAddress();
                String server = hotspotHost.getServer() == null ? "" : hotspotHost.getServer();
                String hostname = hotspotHost.getHostname() == null ? "" : hotspotHost.getHostname();
                String comment = hotspotHost.getComment() == null ? "" : hotspotHost.getComment();
                // The router key is what the view model's sessions report as current; with none it
                // also becomes "".
                String routerKey = ((HostsViewModel) holder).getSessions().current();
                DeviceCustomerPrefill deviceCustomerPrefill = new DeviceCustomerPrefill(macAddress, address, server, hostname, comment, routerKey == null ? "" : routerKey);
                // The encoded text is appended unchanged after hostPrefill= in the
                // customer_management route, which also sets addDevice=true.
                String encoded = DeviceCustomerPrefillEncoder.INSTANCE.encode(deviceCustomerPrefill);
                ((NavController) target).navigate("customer_management?addDevice=true&hostPrefill=".concat(encoded));
                break;
            }
            case 2: {
                MutableState state = (MutableState) holder;
                // The state receives a Pair of a one-element set holding the clicked string and
                // the inverse of the server's disabled flag, so a disabled server gives
                // (setOf(name), false).
                Set set = SetsKt.setOf((String) item);
                Boolean enabled = !((HotspotServer) target).getDisabled();
                state.setValue(new Pair(set, enabled));
                break;
            }
            case 3: {
                // The filter is keyed by the enum constant's name(), so renaming a FilterOption
                // constant changes the stored value; the second state is cleared to null
                // afterwards.
                String strName = ((FilterOption) item).name();
                MutableState filterState = (MutableState) holder;
                MutableState pendingState = (MutableState) target;
                filterState.setValue(strName);
                pendingState.setValue(null);
                break;
            }
            case 4: {
                Scheduler scheduler = (Scheduler) item;
                // A disabled scheduler is only written into holder's state; an enabled one goes to
                // executeAction as a suspend lambda calling scheduleRunCoroutine with the literal
                // 1, plus a fixed status message.
                if (scheduler.getDisabled()) {
                    ((MutableState) holder).setValue(scheduler);
                } else {
                    AutomationViewModel automationViewModel = (AutomationViewModel) target;
                    automationViewModel.executeAction((Function1) continuation -> ScheduleRunCoroutineKt.scheduleRunCoroutine(automationViewModel, scheduler, 1, (kotlin.coroutines.Continuation) continuation), "تحدثت حالة الجدول");
                }
                break;
            }
            // holder's flag is set to false first, then the view model's state is replaced by a
            // copy that opens the restore dialog for this backup file's name.
            case 5: {
                ((MutableState) holder).setValue(Boolean.FALSE);
                AutoBackupViewModel autoBackupViewModel = (AutoBackupViewModel) item;
                String str = ((BackupFile) target).getName();
                MutableStateFlow stateFlow = autoBackupViewModel.state;
                Object value;
                // retry until the state update is applied atomically
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        withRestoreDialog((BackupUiState) value, str))) {}
                break;
            }
            case 6: {
                MutableState dialogState = (MutableState) holder;
                MutableState selectedState = (MutableState) target;
                dialogState.setValue(Boolean.FALSE);
                selectedState.setValue((BackupFile) item);
                break;
            }
            case 7: {
                NotificationCenterViewModel notificationCenterViewModel = (NotificationCenterViewModel) item;
                NotificationEntry entry = (NotificationEntry) holder;
                // The entry is marked read by its id before the optional callback runs; when
                // target is null only the marking happens, otherwise the callback gets the entry's
                // router id.
                long id = entry.getId();
                notificationCenterViewModel.markAsRead(id);
                Function1 callback = (Function1) target;
                if (callback != null) {
                    callback.invoke(entry.getRouterId());
                }
                break;
            }
            // holder's flag goes to true and the file's absolute path joins the selection; a path
            // already present leaves the set's contents unchanged, since plus builds a new set.
            default: {
                ((MutableState) holder).setValue(Boolean.TRUE);
                MutableState selection = (MutableState) target;
                // Adds the file's absolute path to the current set through SetsKt.plus and stores
                // the result back as the new selection.
                selection.setValue(SetsKt.plus((Set) selection.getValue(), ((File) item).getAbsolutePath()));
                break;
            }
        }
        return unit;
    }

    /** The state with the restore dialog open for fileName; every other field stays as it is. */
    private static BackupUiState withRestoreDialog(BackupUiState s, String fileName) {
        // copy is called positionally with all twenty fields, only the seventh (true) and eighth
        // (fileName) differing from s, so adding or reordering BackupUiState fields means updating
        // this call. It has no side effects, which lets the compare-and-set loop in case 5 call it
        // again on every retry.
        return s.copy(s.isLoading(), s.getBackupFiles(), s.getBackupName(), s.getBackupPassword(), s.getDontEncrypt(),
                s.getShowCreateDialog(), true, fileName, s.getRestorePassword(), s.getError(), s.getToastMessage(),
                s.getToastType(), s.isProcessing(), s.getExportedConfig(), s.getShowExportDialog(), s.getAutoBackupEnabled(),
                s.getAutoBackupIntervalDays(), s.getAutoBackupTimeMinutes(), s.getAutoBackupWeekDay(), s.getSessionExpired());
    }
}
