/*
 * Draws one of three click targets for the user manager screen, picked by the kind given at
 * construction. Each target uses a UsersViewModelStateAction built from the same view model and
 * state. Kind 0 draws a plain button with 1 as the action's third argument, and kind 1 draws a
 * button tinted with the theme's error colour, using 2. Any other kind draws an icon button, using
 * 3, whose click passes through ClickActions.rememberClick. Each branch caches its action in the
 * composition, and all of them skip when the composer reports nothing to redraw.
 */
package app.ui.usermanager;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import uiutil.ClickActions;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class MaintenanceButtons implements Function2 {
    /**
     * Chooses the branch in invoke: 0, 1 or anything else.
     */
    public final int kind;
    /**
     * Shared mutable state handed to every action this object builds.
     */
    public final MutableState state;
    public final UsersViewModel viewModel;

    public MaintenanceButtons(UsersViewModel usersViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = usersViewModel;
        this.state = mutableState;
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
                        ComposerKt.traceEventStart(782871104, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1870)");
                    }
                    // A replace group bounds the remembered action so the slot lookup lines up
                    // between recompositions.
                    composer2.startReplaceGroup(-177201082);
                    UsersViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    // The action is rebuilt only when the view model instance changes or nothing
                    // is stored yet; a new state object alone does not rebuild it here.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new UsersViewModelStateAction(viewModel, this.state, 1);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    // Plain filled button whose label comes from the shared
                    // maintenanceButtonContent lambda; the click runs the cached action.
                    ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, UserManagerComposableSingletons.maintenanceButtonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1608636097, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1843)");
                    }
                    composer2.startReplaceGroup(-177236876);
                    UsersViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Same caching rule as kind 0, but with 2 as the action's third argument,
                        // so it differs from the plain button's action.
                        rememberedValue = new UsersViewModelStateAction(viewModel, this.state, 2);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    // Overrides the button colours with the error colour from the current
                    // MaterialTheme colour scheme. The colour is read during composition, so a
                    // theme change recolours the button when it recomposes.
                    ButtonKt.Button(onClick, null, false, null,
                            ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2,
                            MaterialTheme.$stable)), 0L, 0L, 0L, composer2,
                            ButtonDefaults.$stable << 12, 14), null, null, null, null, UserManagerComposableSingletons.maintenanceErrorButtonContent, composer2, 805306368,
                            494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Handles every kind other than 0 and 1, drawing the icon button used on the users
            // tab.
            default: {
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                if ((intValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1758185627, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.UsersTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:620)");
                    }
                    composer2.startReplaceGroup(960346245);
                    UsersViewModel viewModel = this.viewModel;
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    MutableState state = this.state;
                    // Unlike the two button branches, the key here also covers the state, so
                    // either a new view model or a new MutableState instance rebuilds the action.
                    boolean changed = changedInstance | composer2.changed(state);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new UsersViewModelStateAction(viewModel, state, 3);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    // The cached action is passed through ClickActions.rememberClick before it
                    // reaches the icon button, whose icon comes from usersTabIconButtonContent.
                    IconButtonKt.IconButton(ClickActions.rememberClick(onClick, composer2, 0), null, false, null, null, UserManagerComposableSingletons.usersTabIconButtonContent, composer2,
                            196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
