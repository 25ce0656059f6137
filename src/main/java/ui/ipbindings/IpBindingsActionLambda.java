/*
 * Supplies three composable bodies for the IP bindings screen, chosen by variant: 0 draws a
 * floating action button in the theme's tertiary colors, 1 draws an error-colored filled button
 * with rounded corners, and any other value draws a text button. Each body builds a
 * ViewModelAction for the shared view model, with codes 2, 5 and 6 in that order. It keeps that
 * action in the composer's remembered slot and wraps it with
 * SharedUiComponents.rememberDebouncedClick before passing it as the click handler. The Compose
 * runtime calls invoke with a composer and changed flags, and every branch returns Unit.
 */
package ui.ipbindings;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

/**
 * Implements Function2 so the Compose runtime can call invoke with a Composer and a boxed integer
 * of changed flags; both arguments are cast without checks, so any other argument types raise
 * ClassCastException.
 */
public final class IpBindingsActionLambda implements Function2 {
    // Selects which of the three composable bodies invoke runs.
    public final int variant;
    /**
     * Shared by every ViewModelAction built here; when composer.changedInstance reports a
     * different instance, the remembered action is rebuilt around the new one.
     */
    public final IpBindingsViewModel viewModel;

    /**
     * Stores both values as given. Variants 0 and 1 pick their own bodies, and every other value,
     * negatives included, falls through to the text-button body.
     */
    public IpBindingsActionLambda(IpBindingsViewModel ipBindingsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = ipBindingsViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    // Skips the body only when the low two bits of changedFlags equal 2 and the
                    // composer allows skipping. For example, flags 6 give 6 & 3 = 2 and skip,
                    // while flags 1 give 1 and always run the body.
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1516888989, changedFlags, -1, "com.galnemex.mikrotik.ui.ipbindings.IpBindingsScreen.<anonymous> (IpBindingsScreen.kt:264)");
                        }
                        // The replace group brackets the remembered slot, so rememberedValue and
                        // updateRememberedValue address the same slot on every pass.
                        composer.startReplaceGroup(-457955566);
                        IpBindingsViewModel ipBindingsViewModel = this.viewModel;
                        boolean changedInstance = composer.changedInstance(ipBindingsViewModel);
                        Object object = composer.rememberedValue();
                        // Builds the action only on first composition, when the slot still holds
                        // Composer.Companion.getEmpty(), or when the view model instance changed.
                        // Otherwise the same Function0 is reused, which keeps the input to
                        // rememberDebouncedClick stable.
                        if (changedInstance || object == Composer.Companion.getEmpty()) {
                            object = new ViewModelAction(ipBindingsViewModel, 2);
                            composer.updateRememberedValue(object);
                        }
                        Function0 action = (Function0) object;
                        composer.endReplaceGroup();
                        Function0 debouncedAction = SharedUiComponents.rememberDebouncedClick(action, composer, 0);
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int themeStable = MaterialTheme.$stable;
                        // Container and content colors come from the theme's tertiary and
                        // onTertiary entries, and the button's inner content is the shared
                        // fabContent lambda.
                        FloatingActionButtonKt.FloatingActionButton_X_z6DiA(debouncedAction, null, null, ColorSchemeKt.getTertiary_0d7_KjU(theme.getColorScheme(composer, themeStable)), ColorSchemeKt.getOnTertiary_0d7_KjU(theme.getColorScheme(composer, themeStable)), null, null, ComposableSingletons.fabContent, composer, 12582912, 102);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Returns Unit.INSTANCE whether the body ran or was skipped, since Function2
                    // must return an Object.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1422810681, changedFlags, -1, "com.galnemex.mikrotik.ui.ipbindings.IpBindingsScreen.<anonymous>.<anonymous> (IpBindingsScreen.kt:185)");
                        }
                        composer.startReplaceGroup(-1525468239);
                        IpBindingsViewModel ipBindingsViewModel = this.viewModel;
                        boolean changedInstance = composer.changedInstance(ipBindingsViewModel);
                        Object object = composer.rememberedValue();
                        if (changedInstance || object == Composer.Companion.getEmpty()) {
                            // Same remember pattern as variant 0, but with action code 5 and its
                            // own group key.
                            object = new ViewModelAction(ipBindingsViewModel, 5);
                            composer.updateRememberedValue(object);
                        }
                        Function0 action = (Function0) object;
                        composer.endReplaceGroup();
                        Function0 debouncedAction = SharedUiComponents.rememberDebouncedClick(action, composer, 0);
                        // Only the first color is set, to the theme's error color; the other three
                        // color arguments are passed as 0L.
                        ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
                        // Puts the debounced action on a filled button with a rounded corner size
                        // of 10, labelled by errorButtonContent.
                        ButtonKt.Button(debouncedAction, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f), colors, null, null, null, null, ComposableSingletons.errorButtonContent, composer, 805306368, 486);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2095909061, changedFlags, -1, "com.galnemex.mikrotik.ui.ipbindings.IpBindingsScreen.<anonymous>.<anonymous> (IpBindingsScreen.kt:189)");
                        }
                        composer.startReplaceGroup(-1525457744);
                        IpBindingsViewModel ipBindingsViewModel = this.viewModel;
                        boolean changedInstance = composer.changedInstance(ipBindingsViewModel);
                        Object object = composer.rememberedValue();
                        if (changedInstance || object == Composer.Companion.getEmpty()) {
                            // Action code 6 backs the text button. Here the debounced wrapper is
                            // created inline rather than stored in a local, with the same effect.
                            object = new ViewModelAction(ipBindingsViewModel, 6);
                            composer.updateRememberedValue(object);
                        }
                        Function0 action = (Function0) object;
                        composer.endReplaceGroup();
                        // The label comes from textButtonContent; the button gets no explicit
                        // colors or shape.
                        ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, null, null, null, null, ComposableSingletons.textButtonContent, composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
