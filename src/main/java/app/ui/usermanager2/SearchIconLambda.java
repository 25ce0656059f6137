/*
 * Draws the 20 dp icon of the users tab's search toggle, reading the search-expanded flag and the
 * current users search text on every run so the icon follows both. The search icon shows only
 * while the field is closed and the search text is blank: a closed field with blank text gives the
 * search icon, while a closed field holding "ab", or any open field, gives the close icon. The
 * content description comes from the action_search string resource.
 */
package app.ui.usermanager2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.icons.AppIcons;

public final class SearchIconLambda implements Function2 {
    /**
     * Holds a Boolean; reading it during composition makes this body recompose when the value
     * flips.
     */
    public final MutableState searchExpanded;
    public final UiState uiState;

    public SearchIconLambda(UiState userManagerState, MutableState mutableState) {
        this.uiState = userManagerState;
        this.searchExpanded = mutableState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // Drawing is skipped only when the low two bits of the changed flags equal 2 and the
        // composer is skipping.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1992146262, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.UsersTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:417)");
            }
            // The icon depends on whether the search field is open or already holds text.
            IconKt.Icon_ww6aTOc((!((Boolean) this.searchExpanded.getValue()).booleanValue() && StringsKt.isBlank(this.uiState.getUsersSearch())) ? AppIcons.searchIcon() : AppIcons.closeIcon(), StringResources_androidKt.stringResource(R.string.action_search, composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, (float) 20), 0, composer2, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
