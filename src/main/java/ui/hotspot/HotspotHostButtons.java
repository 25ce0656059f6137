/*
 * Renders one of two text buttons for the hosts screen, chosen by mode. Mode 0 builds its click
 * action as HotspotViewModelAction with mode 4 and shows hotspotComposable07 as the content. Any
 * other mode uses action mode 5 with hotspotComposable08. In both branches the action is
 * remembered inside a replace group, keyed to the view model instance, and is wrapped by
 * SharedUiComponents.rememberDebouncedClick before it reaches TextButton.
 */
package ui.hotspot;

import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HotspotHostButtons implements Function2 {
    public final HostsViewModel hostsViewModel;
    public final int mode;

    public HotspotHostButtons(HostsViewModel hostsViewModel, int mode) {
        this.mode = mode;
        this.hostsViewModel = hostsViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The button is skipped only when the lowest two bits of changed are 2 and the
                // composer is skipping; tracing runs only while a trace is in progress.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1690704995, changed, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotHostsScreen.<anonymous> (HotspotHostsScreen.kt:202)");
                    }
                    HostsViewModel hostsViewModel = this.hostsViewModel;
                    // startReplaceGroup and endReplaceGroup must stay paired around the remember
                    // steps. Each branch uses its own group key, so the two buttons' remembered
                    // actions sit in separate groups.
                    composer.startReplaceGroup(1386851141);
                    boolean viewModelChanged = composer.changedInstance(hostsViewModel);
                    Object remembered = composer.rememberedValue();
                    // A new action is created only when the composer reports a different view
                    // model instance, or when nothing has been remembered yet. Otherwise the
                    // stored action is reused, so each recomposition passes the same Function0 to
                    // rememberDebouncedClick.
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new HotspotViewModelAction(hostsViewModel, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Only the click handler and the content are given real values; the other
                    // arguments are passed as null or false.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0), null, false, null, null, null, null, null, null, (Function3) HotspotComposables2.hotspotComposable07, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1218365349, changed, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotHostsScreen.<anonymous> (HotspotHostsScreen.kt:205)");
                    }
                    HostsViewModel hostsViewModel = this.hostsViewModel;
                    // The same steps as mode 0, but with action mode 5 and the content
                    // hotspotComposable08.
                    composer.startReplaceGroup(1386858347);
                    boolean viewModelChanged = composer.changedInstance(hostsViewModel);
                    Object remembered = composer.rememberedValue();
                    if (viewModelChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new HotspotViewModelAction(hostsViewModel, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0), null, false, null, null, null, null, null, null, (Function3) HotspotComposables2.hotspotComposable08, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
