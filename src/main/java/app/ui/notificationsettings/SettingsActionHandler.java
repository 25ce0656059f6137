/*
 * One click handler class shared by many controls of the notification settings screen; the action
 * number fixed at construction selects what invoke does. Several cases update the view model's
 * uiState by copying the current TransientState with one field changed. They retry compareAndSet
 * until no other writer has slipped in between. Other cases restart collection, clear the draft,
 * load a rule, launch a save or refresh coroutine in the view-model scope, or open the system
 * notification page for this app.
 */
package app.ui.notificationsettings;

import android.content.Intent;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import ui.broadband.MikrotikJob;
import ui.cardgenerator.ActionSuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsActionHandler implements Function0 {
    /**
     * Values 0 to 12 have their own cases; any other value, including a negative one, runs the
     * default save branch.
     */
    public final int action;
    public final NotificationSettingsViewModel viewModel;

    public SettingsActionHandler(NotificationSettingsViewModel notificationSettingsViewModel, int action) {
        this.action = action;
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Actions 0, 3 and 4 all make this same call.
                this.viewModel.startCollecting();
                break;
            case 1:
                {
                    // only the last flag is replaced (set to false)
                    MutableStateFlow uiState = this.viewModel.uiState;
                    // compareAndSet succeeds only if the state still equals the value just read.
                    // If another update lands in between, the loop rereads and reapplies the copy,
                    // so that update is not lost.
                    while (true) {
                        Object value = uiState.getValue();
                        TransientState state = (TransientState) value;
                        // Arguments whose bit is set in the trailing mask keep their current
                        // value, so the placeholder nulls and falses do not clear those fields.
                        boolean changed = uiState.compareAndSet(value, TransientState.copy(state, null, null, false, null, null, null, null, false, false, null, null, false, null, null, false, false, null, null, null, null, false, 1048575));
                        if (changed) {
                            break;
                        }
                    }
                    break;
                }
            case 2:
                this.viewModel.clearDraft();
                break;
            case 3:
                this.viewModel.startCollecting();
                break;
            case 4:
                this.viewModel.startCollecting();
                break;
            case 5:
                {
                    // only the thirteenth field is replaced (cleared)
                    MutableStateFlow uiState = this.viewModel.uiState;
                    while (true) {
                        Object value = uiState.getValue();
                        TransientState state = (TransientState) value;
                        boolean changed = uiState.compareAndSet(value, TransientState.copy(state, null, null, false, null, null, null, null, false, false, null, null, false, null, null, false, false, null, null, null, null, false, 2093055));
                        if (changed) {
                            break;
                        }
                    }
                    break;
                }
            case 6:
                {
                    // only the fourteenth field is replaced (cleared)
                    MutableStateFlow uiState = this.viewModel.uiState;
                    while (true) {
                        Object value = uiState.getValue();
                        TransientState state = (TransientState) value;
                        boolean changed = uiState.compareAndSet(value, TransientState.copy(state, null, null, false, null, null, null, null, false, false, null, null, false, null, null, false, false, null, null, null, null, false, 2088959));
                        if (changed) {
                            break;
                        }
                    }
                    break;
                }
            case 7:
                AndroidViewModel viewModel = this.viewModel;
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package extra names this app, so the system page opens on this app's
                // notification settings.
                intent.putExtra("android.provider.extra.APP_PACKAGE", viewModel.getApplication().getPackageName());
                intent.addFlags(268435456);
                viewModel.getApplication().startActivity(intent);
                break;
            case 8:
                this.viewModel.loadRule(null);
                break;
            case 9:
                this.viewModel.clearDraft();
                break;
            case 10:
                NotificationSettingsViewModel viewModel2 = this.viewModel;
                // The state is read once, and the job receives this snapshot, so edits made after
                // the click are not part of this save.
                TransientState st = viewModel2.uiState.getValue();
                // Both the label and the condition must contain a non-whitespace character;
                // otherwise the click does nothing.
                if (!StringsKt.isBlank(st.editorLabel)) {
                    if (!StringsKt.isBlank(st.editorCondition)) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MikrotikJob(st, viewModel2, null, 6));
                    }
                }
                break;
            case 11:
                {
                    // only the last flag is replaced (set to true)
                    MutableStateFlow uiState = this.viewModel.uiState;
                    while (true) {
                        Object value = uiState.getValue();
                        TransientState state = (TransientState) value;
                        boolean changed = uiState.compareAndSet(value, TransientState.copy(state, null, null, false, null, null, null, null, false, false, null, null, false, null, null, false, false, null, null, null, null, true, 1048575));
                        if (changed) {
                            break;
                        }
                    }
                    break;
                }
            case 12:
                NotificationSettingsViewModel viewModel3 = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MikrotikJob(viewModel3));
                break;
            default:
                NotificationSettingsViewModel viewModel4 = this.viewModel;
                // This branch reads the derived screen state from getStateFlow, not the raw
                // uiState used by the other cases.
                UiState st2 = viewModel4.getStateFlow().getValue();
                // When saving is not allowed, the click is ignored and gives no feedback.
                if (st2.canSaveTelegram) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionSuspendLambda(st2, viewModel4, null, 3));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
