/*
 * Builds one of two buttons for the maintenance tab, chosen by the kind fixed at construction.
 * Kind 0 draws a filled button wired to the view model's enableAllHotspotServers, and any other
 * kind draws a text button wired to dismissRestartPrompt. Both branches skip when allowed;
 * otherwise they remember a click adapter bound to the view model and pass it, with shared button
 * content, to the Material button. The adapter is cached in the composition, so repeated
 * recompositions reuse one callback object.
 */
package app.ui.usermanager;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import callbacks.ActionCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import ui.ipbindings.ScreenActionAdapter;
import kotlin.Unit;

public final class HotspotButtons implements Function2 {
    /**
     * Selects the branch in invoke: 0 means the enable button, and every other value means the
     * dismiss button.
     */
    public final int kind;
    /**
     * Target of the remembered adapters; a different instance forces them to be rebuilt.
     */
    public final UsersViewModel viewModel;

    public HotspotButtons(UsersViewModel usersViewModel, int i) {
        this.kind = i;
        this.viewModel = usersViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1120588991, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1893)");
                    }
                    // The replace group scopes the remembered slot so its cache entry stays
                    // aligned across recompositions.
                    composer2.startReplaceGroup(-177171988);
                    UsersViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    // Builds a new adapter only on first composition, when the slot still holds
                    // the empty marker, or when the view model instance changes; otherwise the
                    // cached one is reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The adapter is built with the view model and the method name
                        // enableAllHotspotServers, and it becomes the button's click action.
                        rememberedValue = new ScreenActionAdapter(0, viewModel, UsersViewModel.class, "enableAllHotspotServers", "enableAllHotspotServers()V", 0, 8);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ActionCallback callback = (ActionCallback) rememberedValue;
                    composer2.endReplaceGroup();
                    ButtonKt.Button((Function0) callback, null, false, null, null, null, null, null, null, UserManagerComposableSingletons.enableAllHotspotServersButtonContent,
                            composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2043756417, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1895)");
                    }
                    composer2.startReplaceGroup(-177167191);
                    UsersViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Same caching as the first branch, but the adapter names
                        // dismissRestartPrompt and feeds a text button instead of a filled one.
                        rememberedValue = new ScreenActionAdapter(0, viewModel, UsersViewModel.class, "dismissRestartPrompt", "dismissRestartPrompt()V", 0, 9);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ActionCallback callback = (ActionCallback) rememberedValue;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) callback, null, false, null, null, null, null, null, null, UserManagerComposableSingletons.dismissRestartPromptButtonContent,
                            composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
