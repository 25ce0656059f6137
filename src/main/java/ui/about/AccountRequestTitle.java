/*
 * A composable body that draws a bold title for an account request result. It shows the sent title
 * when resultTitle holds a value and the failed title when it does not.
 */
package ui.about;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontWeight;

import app.navigation.UiHelpers;
import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AccountRequestTitle implements Function2 {
    public final MutableState $resultTitle;

    public AccountRequestTitle(MutableState mutableState) {
        this.$resultTitle = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed mask equal 2 when no input changed. If the composer also
        // allows skipping, the earlier output is kept and nothing is drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls run only while a trace is in progress, and they always
            // come in pairs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2104492137, intValue, -1, "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous>.<anonymous> (AccountHubScreen.kt:353)");
            }
            // Only null picks account_request_failed_title. Any string, even an empty one, picks
            // the sent title.
            TextKt.Text__4IGK_g((String) this.$resultTitle.getValue() != null ? UiHelpers.stringResourceAt(composer, -1971112056, R.string.account_request_sent_title, composer, 0) : UiHelpers.stringResourceAt(composer, -1971007834, R.string.account_request_failed_title, composer, 0), null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
