/*
 * Renders one of seven small composable bodies chosen by the variant number. Each body works on
 * the two MutableState objects given at construction. Most bodies remember a click action inside a
 * replace group and pass it to a TextButton or IconButton, while variant 1 only draws an icon
 * whose choice depends on the current state values. Every body follows the same pattern. It checks
 * the change flags and either skips to the group end or draws. When tracing is on, the drawing is
 * wrapped in a matching trace start and end.
 */
package app.dashboard;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import app.ui.subscribers.SubscribersComposables;
import app.ui.usermanager.ComposableSingletons;
import ui.about.AccountHubScreenKt;
import ui.about.PredefinedServiceFlows;
import ui.about.SetFlagAction;
import ui.about.UiLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DialogButtonLambda implements Function2 {
    /**
     * This is the first state handed in by the caller. Depending on the variant, it is read as a
     * Boolean, given to a remembered action, or both.
     */
    public final MutableState factory;
    /**
     * This is the second state. Variant 1 reads it as a String, variants 3 and 4 pass it to
     * AccountHubScreenKt.readFlag, and the other variants give it to the remembered
     * StateResetAction2.
     */
    public final MutableState secondState;
    /**
     * This number selects the body in invoke. Values 0 through 6 have their own case, and any
     * other value, negatives included, falls to the default maintenance button.
     */
    public final int variant;
    public DialogButtonLambda(MutableState data, MutableState node, int i) {
        this.variant = i;
        this.factory = data;
        this.secondState = node;
    }
    @Override
    public final Object invoke(Object rawObj, Object rawValue) {
        Object obj;
        switch (this.variant) {
            case 0: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                // The body is skipped only when the low two bits of the flags are 2 and the
                // composer is skipping. Any other flags value, or a composer that is not skipping,
                // draws the button.
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1882063283, flags, -1, "com.galnemex.mikrotik.ui.dashboard.HotspotActiveClientsDialog.<anonymous> (DashboardDialogs.kt:2590)");
                    }
                    // The remember lookup sits in its own replace group, so its slot stays in a
                    // fixed place. The group must be closed with endReplaceGroup before the button
                    // is emitted.
                    rawItem.startReplaceGroup(-1086274688);
                    obj = rawItem.rememberedValue();
                    // The empty sentinel means nothing is stored in this slot yet. The action is
                    // therefore built once and then reused on every later pass, even if different
                    // states are passed in.
                    if (obj == Composer.Companion.getEmpty()) {
                        obj = new StateResetAction2(this.factory, this.secondState, 1);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    // The remembered action is the click handler, and the hotspot dialog content
                    // is shown as the button label.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, DashboardComposableSingletons.hotspotDialogButtonContent, rawItem, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-601204041, flags, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:173)");
                    }
                    // The search icon is chosen only when the first state is false and the second
                    // state's text is blank; any other combination gives the clear icon. For
                    // example, false with "  " gives search, false with "ab" gives clear, and true
                    // with "" gives clear. Here the first state must hold a Boolean and the second
                    // a String, or the casts throw. The label comes from the action_search string
                    // resource.
                    IconKt.Icon_ww6aTOc(!((Boolean) this.factory.getValue()).booleanValue() && StringsKt.isBlank((String) this.secondState.getValue()) ? AppIcons.searchIcon() : AppIcons.clearIcon(), StringResources_androidKt.stringResource(R.string.action_search, rawItem, 0), null, 0L, rawItem, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1442959812, flags, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:192)");
                    }
                    rawItem.startReplaceGroup(-305283730);
                    MutableState searchOpen = this.factory;
                    // Each changed call compares the state object with the one stored from the
                    // last pass and records the new one.
                    boolean changedSearchClose = rawItem.changed(searchOpen);
                    MutableState query = this.secondState;
                    // The non-short-circuit | makes both changed calls run on every pass, so each
                    // state is always compared and stored, even when the first already reports a
                    // change.
                    boolean changedQuery = rawItem.changed(query) | changedSearchClose;
                    obj = rawItem.rememberedValue();
                    // Unlike the remember-once variants, this action is rebuilt whenever either
                    // state object differs from the last pass, so it always captures the current
                    // pair.
                    if (changedQuery || obj == Composer.Companion.getEmpty()) {
                        obj = new StateResetAction2(searchOpen, query, 6);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    // The icon button uses the remembered action as its click handler and the
                    // subscribers search content as its label.
                    IconButtonKt.IconButton(action, null, false, null, null, SubscribersComposables.searchButtonContent, rawItem, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1123324908, flags, -1, "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous> (AccountHubScreen.kt:294)");
                    }
                    rawItem.startReplaceGroup(1055494747);
                    obj = rawItem.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        // The SetFlagAction takes only the first state and variant 0. It is built
                        // once per slot and reused afterwards.
                        obj = new SetFlagAction(this.factory, 0);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    // The enabled argument is the negation of readFlag on the second state, so the
                    // button accepts clicks only while that flag reads false.
                    ButtonKt.TextButton(action, null, !AccountHubScreenKt.readFlag(this.secondState), null, null, null, null, null, null, UiLambdas.primaryActionContent, rawItem, 805306374, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(680675939, flags, -1, "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous> (AccountHubScreen.kt:339)");
                    }
                    rawItem.startReplaceGroup(1055567961);
                    obj = rawItem.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        // This is the same as variant 3, except that the SetFlagAction gets
                        // variant 1 and the button label is the secondary action content.
                        obj = new SetFlagAction(this.factory, 1);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    ButtonKt.TextButton(action, null, !AccountHubScreenKt.readFlag(this.secondState), null, null, null, null, null, null, UiLambdas.secondaryActionContent, rawItem, 805306374, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(437184613, flags, -1, "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous>.<anonymous> (AccountHubScreen.kt:364)");
                    }
                    rawItem.startReplaceGroup(2014638410);
                    obj = rawItem.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        // The reset action captures both states with variant 11. It is created
                        // only when the slot is empty, so it is never refreshed afterwards.
                        obj = new StateResetAction2(this.factory, this.secondState, 11);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, UiLambdas.dialogActionContent, rawItem, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-436084218, flags, -1, "com.galnemex.mikrotik.ui.about.UserGuideScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserGuideScreen.kt:104)");
                    }
                    rawItem.startReplaceGroup(-416207405);
                    MutableState open = this.factory;
                    boolean changedOpen = rawItem.changed(open);
                    MutableState selected = this.secondState;
                    // Both states are checked for change with the non-short-circuit |, so a swap
                    // of either state object leads to a new action.
                    boolean changedSelected = rawItem.changed(selected) | changedOpen;
                    obj = rawItem.rememberedValue();
                    if (changedSelected || obj == Composer.Companion.getEmpty()) {
                        // The action is rebuilt with variant 12 from the current open and selected
                        // states, then stored over the previous one.
                        obj = new StateResetAction2(open, selected, 12);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    // The icon button uses PredefinedServiceFlows.asBase as its content.
                    IconButtonKt.IconButton(action, null, false, null, null, PredefinedServiceFlows.asBase, rawItem, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any variant outside 0 through 6 lands here and renders the maintenance text
                // button.
                final Composer rawItem = (Composer) rawObj;
                int flags = ((Number) rawValue).intValue();
                if ((flags & 3) != 2 || !rawItem.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1387497542, flags, -1, "com.galnemex.mikrotik.ui.usermanager.MaintenanceTab.<anonymous> (UserManagerScreen.kt:1777)");
                    }
                    rawItem.startReplaceGroup(-177334349);
                    obj = rawItem.rememberedValue();
                    if (obj == Composer.Companion.getEmpty()) {
                        // This reset action uses variant 14 and is remembered once, in the same
                        // way as variant 0.
                        obj = new StateResetAction2(this.factory, this.secondState, 14);
                        rawItem.updateRememberedValue(obj);
                    }
                    Function0 action = (Function0) obj;
                    rawItem.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ComposableSingletons.maintenanceButtonContent, rawItem, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    rawItem.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
