/*
 * Renders a bold status line for an account request. The AccountRequestState read from
 * requestState picks the submitted string when its message is non-null and the failed string
 * otherwise. Because the state is read during composition, the text updates when the request state
 * changes.
 */
package app.settings;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontWeight;

import app.navigation.UiHelpers;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RequestStatusText implements Function2 {
    public final State requestState;

    public RequestStatusText(State requestState) {
        this.requestState = requestState;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727554011, changed, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous> (AppSettingsScreen.kt:366)");
            }
            // The message only decides which resource is shown; its own content is never
            // displayed.
            Object str = ((AccountRequestState) this.requestState.getValue()).message;
            int i = R.string.settings_request_failed;
            // The group key given to stringResourceAt is switched together with the resource id,
            // so each outcome keeps its own key.
            int i2 = -1903350313;
            if (str != null) {
                i = R.string.settings_request_submitted;
                i2 = -1903352134;
            }
            TextKt.Text__4IGK_g(UiHelpers.stringResourceAt(composer, i2, i, composer, 0), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
