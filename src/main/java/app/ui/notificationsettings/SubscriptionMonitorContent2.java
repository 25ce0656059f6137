/*
 * Draws the body of the subscription monitor section: a spacer, a titled toggle row bound to the
 * state's subscriptionMonitorEnabled flag, and an animated block with the section's detail content
 * that shows only while that flag is on. The toggle handler comes from the view model and is
 * cached in the composition, so it is rebuilt only when the view model instance changes.
 */
package app.ui.notificationsettings;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.room.SpacerHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.galnemex.mikrotik.R;

public final class SubscriptionMonitorContent2 implements Function2 {

    public final NotificationSettingsState state;
    public final NotificationSettingsViewModel viewModel;

    public SubscriptionMonitorContent2(NotificationSettingsState state,
            NotificationSettingsViewModel viewModel) {
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        // Bits 0 and 1 of changed equal 2 when no input changed; in that case, if the composer is
        // also skipping, the whole body is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(946064283, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.SubscriptionMonitorSection.<anonymous> (NotificationSettingsScreen.kt:1319)");
            }

            SpacerHelper.spacer(12, Modifier.Companion, composer, 6);
            String title = StringResources_androidKt.stringResource(R.string.settings_subscription_monitor, composer, 0);
            boolean enabled = state.subscriptionMonitorEnabled;
            composer.startReplaceGroup(1753636135);
            boolean invalid = composer.changedInstance(viewModel);
            Object remembered = composer.rememberedValue();
            // The handler is rebuilt when the view model differs from the remembered one or
            // nothing is stored yet; op code 10 picks which action it runs.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new TelegramConfigActionHandler(viewModel, 10);
                composer.updateRememberedValue(remembered);
            }
            Function1 onToggle = (Function1) remembered;
            composer.endReplaceGroup();
            NotificationSettingsScreenKt.notificationToggleRow(title, enabled, onToggle, null, composer, 0, 8);
            // The content lambda is remembered under a fixed key so it is not recreated on each
            // recomposition, and it shows only while subscriptionMonitorEnabled is true.
            AnimatedVisibilityKt.AnimatedVisibility(
                    state.subscriptionMonitorEnabled,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(-40369549, true, new SubscriptionMonitorContent(state, viewModel), composer, 54),
                    composer,
                    196608,
                    30
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
