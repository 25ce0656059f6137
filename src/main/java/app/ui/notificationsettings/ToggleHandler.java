/*
 * Switch callback for a per-item notification option. invoke receives the new checked value and
 * launches a ToolToggleJob in the view-model scope, carrying the string captured at construction.
 * Index 0 gives the job kind 0, and every other index gives kind 1.
 */
package app.ui.notificationsettings;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ToggleHandler implements Function1 {
    public final int index;
    public final NotificationSettingsViewModel viewModel;
    /**
     * The string is passed to the job unchanged on every toggle.
     */
    public final String params;

    public ToggleHandler(NotificationSettingsViewModel notificationSettingsViewModel, String chatOption, int index) {
        this.index = index;
        this.viewModel = notificationSettingsViewModel;
        this.params = chatOption;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                {
                    // The argument must be a Boolean: any other type fails the cast with
                    // ClassCastException, and null fails the unboxing with NullPointerException.
                    boolean enabled = ((Boolean) obj).booleanValue();
                    String appName = this.params;
                    NotificationSettingsViewModel notificationSettingsViewModel = this.viewModel;
                    // launch returns at once and the job does its work later, so the Unit returned
                    // here says nothing about whether the toggle succeeded.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(notificationSettingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolToggleJob(0, notificationSettingsViewModel, appName, enabled));
                    break;
                }
            default:
                {
                    boolean enabled = ((Boolean) obj).booleanValue();
                    String appName = this.params;
                    NotificationSettingsViewModel notificationSettingsViewModel = this.viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(notificationSettingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToolToggleJob(1, notificationSettingsViewModel, appName, enabled));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
