/*
 * Redraws one section of the notification settings screen when the Compose runtime invokes it with
 * a Composer, calling that section's composable again with the same state and view model. The op
 * code picks the section: 0 the custom rule editor dialog, 1 app notifications, 2 subscription
 * monitor, 3 predefined events, 4 custom notifications, 5 advanced, and any other value the
 * Telegram config section.
 */
package app.ui.notificationsettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RecomposeUpdater implements Function2 {
    public final int $opCode;

    public final NotificationSettingsState state;
    public final NotificationSettingsViewModel viewModel;
    public final int changedFlags;

    /**
     * Mind the argument order: i is the changed mask and i2 is the op code.
     */
    public RecomposeUpdater(NotificationSettingsState state, NotificationSettingsViewModel viewModel, int i, int i2) {
        this.$opCode = i2;
        this.state = state;
        this.viewModel = viewModel;
        this.changedFlags = i;

    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch ($opCode) {
            case 0:
                // changedFlags | 1 forces the section to recompose on restart, and
                // updateChangedFlags adapts the other bits for the new call.
                NotificationSettingsScreenKt.customRuleEditorDialog(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 1:
                NotificationSettingsScreenKt.appNotificationsSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 2:
                NotificationSettingsScreenKt.subscriptionMonitorSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 3:
                NotificationSettingsScreenKt.predefinedEventsSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 4:
                NotificationSettingsScreenKt.customNotificationSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 5:
                NotificationSettingsScreenKt.advancedNotificationsSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                NotificationSettingsScreenKt.telegramConfigSection(state, viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;


    }
}
