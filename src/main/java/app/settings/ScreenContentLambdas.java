/*
 * Supplies the bodies of five composable lambdas that all need the same NavController; invoke
 * switches on kind to draw an import/export settings card, an icon button, an account actions
 * card, an account legal card or a floating action button. Every branch follows one pattern. It
 * skips when nothing forces it to run, opens a trace section if tracing is on, remembers each
 * callback keyed on the controller instance, calls the child composable, then closes the trace
 * section. The callbacks are built by ScreenTrackingAction, NavigationActions or
 * ImportExportContent from the controller plus an integer selector.
 */
package app.settings;

import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import ui.about.AccountHubScreenKt;

import app.ui.common.SharedUiComponents;

import app.dashboard.ScreenTrackingAction;

import ui.hotspot.ComposableLambdaHolder;

import app.icons.AppIcons;

import app.garlerex.ComposableSingletons;

import app.navigation.NavigationActions;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

// Composable content of several screens that captures the navigation controller; kind selects which one.
public final class ScreenContentLambdas implements Function2 {
    /**
     * 0 to 3 select specific branches; any other value, including negatives, falls to the floating
     * action button.
     */
    public final int kind;
    /**
     * Captured once at construction; every remembered callback wraps this same instance.
     */
    public final NavController navController;

    public ScreenContentLambdas(NavController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Cast to Number rather than Integer; the value carries the change flags the
                    // caller passes for this lambda.
                    int intValue = ((Number) obj2).intValue();
                    // The low two bits equal 2 only when bit 0, the force flag, is clear, so the
                    // body is skipped only when nothing forces it and the composer allows
                    // skipping; skipToGroupEnd then moves past the group's existing content.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Start and end are guarded by the same check, so they stay paired while
                        // tracing is on.
                        if (ComposerKt.isTraceInProgress()) {
                            // The key and source string only label this lambda in trace output;
                            // they play no part in composition.
                            ComposerKt.traceEventStart(1920768471, intValue, -1,
                                    "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:733)");
                        }
                        // The trailing 3 is the defaults mask: bits 0 and 1 are set, so
                        // settingsCard uses its own defaults for the null modifier and false flag
                        // passed first. The content is a remembered composable lambda wrapping
                        // ImportExportContent, so the same lambda object survives recomposition.
                        SettingsScreensKt.settingsCard(null, false, AppIcons.importExportIcon(),
                                ColorSchemeKt.getTertiary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                                StringResources_androidKt.stringResource(R.string.dashboard_142, composer, 0),
                                StringResources_androidKt.stringResource(R.string.settings_import_export_subtitle,
                                composer, 0),
                                ComposableLambdaKt.rememberComposableLambda(814499505, true, new ImportExportContent(navController), composer, 54),
                                composer, 1572864, 3);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Every branch returns Unit whether or not it skipped.
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1687707178, intValue, -1,
                                    "com.galnemex.mikrotik.ui.hotspot.HotspotServersScreen.<anonymous>.<anonymous> (HotspotServersScreen.kt:73)");
                        }
                        // Each remembered callback sits in its own replace group with a fixed key,
                        // so its slot is found at the same place on each pass; start and end must
                        // stay paired or later slots shift.
                        composer.startReplaceGroup(-2085858647);
                        boolean changedInstance = composer.changedInstance(navController);
                        Object rememberedValue = composer.rememberedValue();
                        // A new callback is built only when the controller instance differs from
                        // the last one seen or the slot is still empty. Otherwise the stored
                        // callback is reused, so IconButton gets an identical onClick and can
                        // skip.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ScreenTrackingAction(navController, 21);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The remembered slot holds Object, so the cast restores the Function0
                        // type that IconButton expects.
                        Function0 callback = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The default mask 30 sets bits 1 to 4, so IconButton applies its own
                        // defaults for the null, false, null and null arguments; the icon comes
                        // from the shared lambdaB holder.
                        IconButtonKt.IconButton(callback, null, false, null, null, (Function2) ComposableLambdaHolder.lambdaB, composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(214717273, intValue, -1,
                                    "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountHubScreen.kt:482)");
                        }
                        // Four separate remember groups build NavigationActions with selectors 15
                        // to 18; each is looked up in its own slot, and each is rebuilt when the
                        // controller instance changes.
                        composer.startReplaceGroup(-752340990);
                        boolean changedInstance = composer.changedInstance(navController);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new NavigationActions(navController, 15);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 callback2 = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-752337855);
                        boolean changedInstance2 = composer.changedInstance(navController);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new NavigationActions(navController, 16);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 callback3 = (Function0) rememberedValue2;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-752334747);
                        boolean changedInstance3 = composer.changedInstance(navController);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new NavigationActions(navController, 17);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function0 callback4 = (Function0) rememberedValue3;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-752331617);
                        boolean changedInstance4 = composer.changedInstance(navController);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                            rememberedValue4 = new NavigationActions(navController, 18);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        Function0 callback5 = (Function0) rememberedValue4;
                        composer.endReplaceGroup();
                        // The callbacks are passed in selector order 15, 16, 17, 18, so reordering
                        // the groups above changes which action each card slot triggers.
                        AccountHubScreenKt.AccountActionsCard(callback2, callback3, callback4, callback5, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(151087321, intValue, -1,
                                    "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountHubScreen.kt:517)");
                        }
                        // Same remember pattern, with selectors 19 and 20 under their own group
                        // keys.
                        composer.startReplaceGroup(-752275485);
                        boolean changedInstance = composer.changedInstance(navController);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new NavigationActions(navController, 19);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 callback6 = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-752272540);
                        boolean changedInstance2 = composer.changedInstance(navController);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new NavigationActions(navController, 20);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 callback7 = (Function0) rememberedValue2;
                        composer.endReplaceGroup();
                        // AccountLegalCard gets selector 19 first and selector 20 second.
                        AccountHubScreenKt.AccountLegalCard(callback6, callback7, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1365425348, intValue, -1,
                                    "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous> (GarleRexDashboardScreen.kt:144)");
                        }
                        // Selector 29 builds the action for the floating button.
                        composer.startReplaceGroup(-1274404796);
                        boolean changedInstance = composer.changedInstance(navController);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new NavigationActions(navController, 29);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 callback8 = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The remembered action is wrapped by rememberDebouncedClick before it
                        // reaches the button. The default mask 118 sets bits 1, 2, 4, 5 and 6, so
                        // only onClick, the primary container color and the shared fabContent come
                        // from this call; the other arguments take defaults.
                        FloatingActionButtonKt.FloatingActionButton_X_z6DiA(SharedUiComponents.rememberDebouncedClick(callback8, composer, 0), null, null,
                                ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, ComposableSingletons.fabContent, composer, 12582912, 118);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return unit;
                }
        }
    }
}
