/*
 * Composable content for the users search button icon. Each time it runs it reads the search text
 * from a UiState and the expanded flag from a MutableState. It labels the icon with the
 * action_search string and draws it at 20 dp, with the icon chosen from those two values.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SearchIconLambda implements Function2 {
    /**
     * Only getUsersSearch is read from this state. Blank means empty or whitespace only, so a
     * query of three spaces while collapsed still shows the search icon, while "ab" shows the
     * close icon.
     */
    public final UiState uiState;
    /**
     * Reading this value during composition ties the content to the flag, so changing it redraws
     * the icon.
     */
    public final MutableState searchExpanded;

    public SearchIconLambda(UiState uiState, MutableState searchExpanded) {
        this.uiState = uiState;
        this.searchExpanded = searchExpanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // If the composer is skipping and the low two change bits equal 2, the icon from the last
        // run is kept and neither state is read.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1054056343, changed, -1, "com.galnemex.mikrotik.ui.usermanager.UsersTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:676)");
            }
            // search icon while collapsed with an empty query, close icon otherwise
            IconKt.Icon_ww6aTOc(!((Boolean) this.searchExpanded.getValue()).booleanValue() && StringsKt.isBlank(this.uiState.getUsersSearch()) ? AppIcons.searchIcon() : AppIcons.closeIcon(),
                    StringResources_androidKt.stringResource(R.string.action_search, composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
