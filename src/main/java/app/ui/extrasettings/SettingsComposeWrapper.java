/*
 * Lambda that calls one of three composables again with the arguments captured at construction and
 * the composer it is given. Each constructor fixes kind: 0 for SystemMonitoringSettingsCard, 1 for
 * FilesComponents.filesSortBar, 2 for SubscriptionScreen. The four Object fields hold differently
 * typed values per kind and are cast back in invoke, so their meaning depends on kind and a
 * mismatched cast would throw. The int passed in is read but ignored; the stored flags are used
 * instead.
 */
package app.ui.extrasettings;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import app.settings2.RouterStore;
import app.navigation.AppViewModelFactory;
import app.subscription2.SubscriptionScreenKt;
import app.ui.files.FilesComponents;
import app.ui.files.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;

public final class SettingsComposeWrapper implements Function2 {
    /**
     * Set only by the constructors: 0, 1 or 2; any value other than 0 and 1 takes the
     * SubscriptionScreen path.
     */
    public final int kind;
    /**
     * Set for kind 0, UiState for kind 1, NavController for kind 2.
     */
    public final Object content;
    public final boolean enabled;
    /**
     * First Function1 callback for kinds 0 and 1; RouterStore for kind 2.
     */
    public final Object onFirst;
    /**
     * Second Function1 callback for kinds 0 and 1; AppViewModelFactory for kind 2.
     */
    public final Object onSecond;
    /**
     * Change flags captured from the original call; kinds 0 and 2 OR in 1 before use, while kind 1
     * forwards this value unchanged.
     */
    public final int changedFlags;
    /**
     * Default flags captured from the original call; kinds 0 and 2 forward them as the last
     * argument, kind 1 runs them through updateChangedFlags.
     */
    public final int defaultFlags;
    /**
     * Modifier for kind 0, Function0 for kind 1, PaddingValues for kind 2.
     */
    public final Object extra;

    public SettingsComposeWrapper(UiState uiState, boolean z, Function1 valueCallback, Function1 valueCallback2, Function0 nodeFactory, int i, int i2) {
        this.kind = 1;
        this.content = uiState;
        this.enabled = z;
        this.onFirst = valueCallback;
        this.onSecond = valueCallback2;
        this.extra = nodeFactory;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public SettingsComposeWrapper(NavController navController, RouterStore routerStore, AppViewModelFactory appViewModelFactory, PaddingValues paddingValues, boolean z, int i, int i2) {
        this.kind = 2;
        this.content = navController;
        this.onFirst = routerStore;
        this.onSecond = appViewModelFactory;
        this.extra = paddingValues;
        this.enabled = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public SettingsComposeWrapper(boolean z, Set set, Function1 valueCallback, Function1 valueCallback2, Modifier modifier, int i, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.content = set;
        this.onFirst = valueCallback;
        this.onSecond = valueCallback2;
        this.extra = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Set set = (Set) this.content;
                Function1 valueCallback = (Function1) this.onFirst;
                Function1 valueCallback2 = (Function1) this.onSecond;
                Modifier modifier = (Modifier) this.extra;
                int i = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Setting bit 1 on the captured flags and passing the result through
                // updateChangedFlags yields the change argument; defaultFlags is forwarded as is.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExtraSettingsV7Kt.SystemMonitoringSettingsCard(this.enabled, set, valueCallback, valueCallback2, modifier, composer, updateChangedFlags, i);
                break;
            case 1:
                UiState uiState = (UiState) this.content;
                Function1 valueCallback3 = (Function1) this.onFirst;
                Function1 valueCallback4 = (Function1) this.onSecond;
                Function0 nodeFactory = (Function0) this.extra;
                int i2 = this.defaultFlags;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // For kind 1 the roles swap: defaultFlags, with bit 1 set, goes through
                // updateChangedFlags and becomes the final argument, while changedFlags is passed
                // unmodified ahead of the composer.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                FilesComponents.filesSortBar(uiState, this.enabled, valueCallback3, valueCallback4, nodeFactory, this.changedFlags, composer2, updateChangedFlags2);
                break;
            default:
                NavController navController = (NavController) this.content;
                RouterStore routerStore = (RouterStore) this.onFirst;
                AppViewModelFactory appViewModelFactory = (AppViewModelFactory) this.onSecond;
                PaddingValues paddingValues = (PaddingValues) this.extra;
                int i3 = this.defaultFlags;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag handling as kind 0: captured change flags with bit 1 set, defaults
                // passed last.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SubscriptionScreenKt.SubscriptionScreen(navController, routerStore, appViewModelFactory, paddingValues, this.enabled, composer3, updateChangedFlags3, i3);
                break;
        }
        return Unit.INSTANCE;
    }
}
