/*
 * Composable content that renders a bold title taken from string resources, chosen by whether the
 * captured SystemUser is present. It skips when recomposition allows and emits trace events while
 * tracing is active.
 */
package app.ui.extrasettings;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.navigation.UiHelpers;
import app.network2.SystemUser;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Dialog title: "edit" when a user is given, otherwise "add". */
public final class SystemUserTitleText implements Function2 {
    public final SystemUser user;

    public SystemUserTitleText(SystemUser user) {
        this.user = user;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The text is recomposed unless the two low bits of changed equal 2 and the composer may
        // skip, in which case the previous title stays.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(336833128, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.SystemUserDialog.<anonymous> (ExtraSettingsScreen.kt:808)");
            }
            // The user is only tested for null and none of its fields are read, so every non-null
            // user gets the same title. Each branch passes its own key along with its resource id.
            TextKt.Text__4IGK_g(this.user != null ? UiHelpers.stringResourceAt(composer, -852108079, R.string.extra_sysuser_edit_title, composer, 0) : UiHelpers.stringResourceAt(composer, -852105808, R.string.extra_sysuser_add_title, composer, 0), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
