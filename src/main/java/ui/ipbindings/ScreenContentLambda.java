/*
 * Builds three composable bodies, picked by the variant each constructor fixes: 0 is the top app
 * bar of the IP bindings screen, 1 is the top app bar of the broadband screen, and 2 is the renew
 * button of a device renew dialog. The nine fields are loosely typed and hold different kinds of
 * values per variant, so invoke casts them back according to the variant the matching constructor
 * set. Variants 0 and 1 assemble AdaptiveAppTopBar from a title, a ScreenActionContent navigation
 * slot and a TopAppBarActions slot, each wrapped by rememberComposableLambda. Variant 2 remembers
 * a CardDetailsAction and computes the button's enabled state from the current field values.
 */
package ui.ipbindings;

import app.dashboard.CardDetailsAction;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.common.NotificationQueue;

import app.ui.customers.CustomerComposables;
import app.ui.customers.DataUnit;
import app.ui.customers.DeviceCustomerDialogKt;

import app.ui.remoteaccess.ScreenActionContent;

import app.network2.ConnectionMode;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import ui.accesspoints.ListUtils;

import ui.broadband.AddSecretViewModel;
import ui.broadband.BroadbandHeader;

import ui.hotspot.TopAppBarActions;

import java.util.List;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.text.StringsKt;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class ScreenContentLambda implements Function2 {
    // Selects which of the three composable bodies invoke runs.
    public final int variant;
    /**
     * State in variants 0 and 1; in variant 2 it is a MutableState holding the DataUnit used for
     * the quota check.
     */
    public final State state;
    /**
     * Variants 0 and 1 pass it to ScreenActionContent for the navigation slot; in variant 2 a true
     * value disables the renew button.
     */
    public final boolean flag;
    /**
     * NavController in variants 0 and 1, and the Function6 submit action in variant 2.
     */
    public final Object controller;
    /**
     * IpBindingsViewModel in variant 0, AddSecretViewModel in variant 1, and a MutableState in
     * variant 2.
     */
    public final Object model;
    /**
     * In variant 2 it holds the string that must not be blank; variants 0 and 1 only forward it to
     * TopAppBarActions.
     */
    public final MutableState firstState;
    /**
     * In variant 2 it holds the quota text checked against the chosen unit; otherwise it is only
     * forwarded to TopAppBarActions.
     */
    public final MutableState secondState;
    /**
     * Context in variants 0 and 1, and a MutableState in variant 2.
     */
    public final Object context;
    /**
     * MutableState in variants 0 and 2, and a List in variant 1.
     */
    public final Object items;
    /**
     * NotificationQueue in variants 0 and 1; in variant 2 it is the CustomerProfile whose
     * connection mode decides whether the quota text is checked.
     */
    public final Object holder;

    /**
     * Broadband constructor, which fixes variant 1.
     */
    public ScreenContentLambda(State state, boolean flag, NavController controller, AddSecretViewModel model, MutableState firstState,
            MutableState secondState, Context context, List items, NotificationQueue holder) {
        variant = 1;
        this.state = state;
        this.flag = flag;
        this.controller = controller;
        this.model = model;
        this.firstState = firstState;
        this.secondState = secondState;
        this.context = context;
        this.items = items;
        this.holder = holder;
    }

    /**
     * Renew-dialog constructor, which fixes variant 2. Parameter names differ from their roles:
     * the Function6 lands in controller, the CustomerProfile in holder, and state receives a
     * MutableState.
     */
    public ScreenContentLambda(Function6 controller, MutableState firstState, MutableState secondState, MutableState items,
            MutableState model, MutableState context, MutableState state, boolean flag, CustomerProfile holder) {
        variant = 2;
        this.controller = controller;
        this.firstState = firstState;
        this.secondState = secondState;
        this.items = items;
        this.model = model;
        this.context = context;
        this.state = state;
        this.flag = flag;
        this.holder = holder;
    }

    /**
     * IP bindings constructor, which fixes variant 0.
     */
    public ScreenContentLambda(boolean flag, NavController controller, IpBindingsViewModel model, MutableState firstState,
            MutableState secondState, MutableState items, Context context, State state, NotificationQueue holder) {
        variant = 0;
        this.flag = flag;
        this.controller = controller;
        this.model = model;
        this.firstState = firstState;
        this.secondState = secondState;
        this.items = items;
        this.context = context;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0 and 1 have explicit cases; 2, and any other value, takes the default
        // renew-button body.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = ((Number) changedArg).intValue();
                    // Same skip rule in every variant: the body runs unless changedFlags & 3
                    // equals 2 and the composer may skip.
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1922670598, changedFlags, -1, "com.galnemex.mikrotik.ui.ipbindings.IpBindingsScreen.<anonymous> (IpBindingsScreen.kt:217)");
                        }
                        TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
                        MaterialTheme theme = MaterialTheme.INSTANCE;
                        int themeStable = MaterialTheme.$stable;
                        long surfaceColor = ColorSchemeKt.getSurface_0d7_KjU(theme.getColorScheme(composer, themeStable));
                        long onSurfaceColor = ColorSchemeKt.getOnSurface_0d7_KjU(theme.getColorScheme(composer, themeStable));
                        // Surface is passed as the first color and onSurface for the last three,
                        // each read from the theme's color scheme; the second color argument is
                        // 0L.
                        TopAppBarColors topAppBarColors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(surfaceColor, 0L, ColorSchemeKt.getOnSurface_0d7_KjU(theme.getColorScheme(composer, themeStable)), onSurfaceColor, ColorSchemeKt.getOnSurface_0d7_KjU(theme.getColorScheme(composer, themeStable)), composer, TopAppBarDefaults.$stable << 15, 2);
                        ComposableLambda titleContent = ComposableSingletons.titleContent;
                        NavController navController = (NavController) this.controller;
                        boolean flag = this.flag;
                        // Navigation slot: ScreenActionContent with code 17 receives flag and the
                        // NavController. The fixed key lets rememberComposableLambda keep one
                        // lambda instance across recompositions.
                        ComposableLambda leadingContent = ComposableLambdaKt.rememberComposableLambda(2084900298, true, new ScreenActionContent(flag, navController, 17), composer, 54);
                        IpBindingsViewModel ipBindingsViewModel = (IpBindingsViewModel) this.model;
                        MutableState mutableState = (MutableState) this.items;
                        Context context = (Context) this.context;
                        NotificationQueue notificationQueue = (NotificationQueue) this.holder;
                        MutableState firstState = this.firstState;
                        MutableState secondState = this.secondState;
                        State state = this.state;
                        // The actions slot gets TopAppBarActions with code 1 and the view model,
                        // both forwarded states, items, context, state and notification queue; the
                        // title is the shared titleContent singleton.
                        AdaptiveAppTopBarKt.AdaptiveAppTopBar(titleContent, null, leadingContent, ComposableLambdaKt.rememberComposableLambda(-990215437, true, new TopAppBarActions(ipBindingsViewModel, firstState, secondState, mutableState, context, state, notificationQueue, 1), composer, 54), null, topAppBarColors, composer, 3462, 82);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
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
                            ComposerKt.traceEventStart(1787549464, changedFlags, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous> (BroadbandScreen.kt:206)");
                        }
                        State state = this.state;
                        // The header and the actions slot below receive the same state object.
                        ComposableLambda headerContent = ComposableLambdaKt.rememberComposableLambda(-2016658726, true, new BroadbandHeader(state), composer, 54);
                        NavController navController = (NavController) this.controller;
                        boolean flag = this.flag;
                        // Same navigation slot as variant 0, but with ScreenActionContent code 29
                        // and its own key.
                        ComposableLambda leadingContent = ComposableLambdaKt.rememberComposableLambda(964478684, true, new ScreenActionContent(flag, navController, 29), composer, 54);
                        AddSecretViewModel addSecretViewModel = (AddSecretViewModel) this.model;
                        Context context = (Context) this.context;
                        List list = (List) this.items;
                        NotificationQueue notificationQueue = (NotificationQueue) this.holder;
                        MutableState firstState = this.firstState;
                        MutableState secondState = this.secondState;
                        // Colors are passed as null here, unlike variant 0, so the color choice is
                        // left to AdaptiveAppTopBar.
                        AdaptiveAppTopBarKt.AdaptiveAppTopBar(headerContent, null, leadingContent, ComposableLambdaKt.rememberComposableLambda(75839621, true, new TopAppBarActions(addSecretViewModel, firstState, secondState, context, list, state, notificationQueue), composer, 54), null, null, composer, 3462, 114);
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
                    // Same object as the state field; it holds the DataUnit read by the enablement
                    // test after the remember block.
                    State unitState = this.state;
                    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1419682592, changedFlags, -1, "com.galnemex.mikrotik.ui.customers.DeviceRenewDialog.<anonymous> (CustomerManagementScreen.kt:854)");
                        }
                        // The group wraps a single remembered slot holding the click action.
                        composer.startReplaceGroup(1366858461);
                        boolean changed = composer.changed((Function6) this.controller);
                        State firstState = this.firstState;
                        // Uses bitwise | instead of || so that every composer.changed call runs on
                        // every pass; short-circuiting would skip some calls and shift the
                        // composer's recorded comparisons between compositions.
                        boolean firstChanged = changed | composer.changed(firstState);
                        State secondState = this.secondState;
                        boolean anyChanged = firstChanged | composer.changed(secondState) | composer.changed((MutableState) this.items)
                                | composer.changed((MutableState) this.model) | composer.changed((MutableState) this.context)
                                | composer.changed(unitState);
                        Function6 submitAction = (Function6) this.controller;
                        MutableState mutableState7 = (MutableState) this.items;
                        MutableState mutableState8 = (MutableState) this.model;
                        MutableState mutableState9 = (MutableState) this.context;
                        MutableState mutableState10 = (MutableState) this.state;
                        Object object = composer.rememberedValue();
                        // For example, if only secondState changed since the last pass, anyChanged
                        // is true and a new CardDetailsAction replaces the remembered one.
                        if (anyChanged || object == Composer.Companion.getEmpty()) {
                            MutableState mutableState5 = this.firstState;
                            MutableState mutableState6 = this.secondState;
                            // CardDetailsAction with code 6 captures the submit action and all six
                            // states, so the click always uses the current objects.
                            CardDetailsAction cardDetailsAction = new CardDetailsAction(submitAction, mutableState5, mutableState6, mutableState7, mutableState8, mutableState9, mutableState10, 6);
                            composer.updateRememberedValue(cardDetailsAction);
                            object = cardDetailsAction;
                        }
                        // The remembered action goes straight to Button, without the debounce
                        // wrapper used by the IP bindings buttons.
                        Function0 onClick = (Function0) object;
                        // Worked enablement case: with flag false, first text "abc" and a profile
                        // that is not LOCAL_HOTSPOT, the button is enabled whatever the quota text
                        // holds. First text "  " fails isBlank, so the button stays disabled.
                        composer.endReplaceGroup();
                        // Enabled only when flag is false, the first field passes the StringsKt.isBlank
                        // check, and either the profile is not a local hotspot or the quota text
                        // is valid for the chosen unit; non-hotspot profiles skip the quota check
                        // entirely.
                        ButtonKt.Button(onClick, null,
                                !this.flag && !StringsKt.isBlank((String) firstState.getValue()) && (ListUtils.connectionModeOf((CustomerProfile) this.holder)
                                != ConnectionMode.LOCAL_HOTSPOT || DeviceCustomerDialogKt.isValidQuota((String) secondState.getValue(), (DataUnit) unitState.getValue())), null,
                                null, null, null, null, null, CustomerComposables.renewButtonContent, composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Returns Unit.INSTANCE whether the body ran or was skipped.
                    return Unit.INSTANCE;
                }
        }
    }
}
