/*
 * Renders one of four button bodies for Compose, chosen by caseIndex when the object is built: an
 * error-colored hotspot button, a gallery text button, a currency dialog button gated on its
 * input, and a queue reset text button. Each case casts owner and argument to the types it needs,
 * remembers a click action keyed on those inputs, and passes it to a Material 3 Button or
 * TextButton. The shared state is handed to every action. Trace calls run only while a Compose
 * trace is in progress, and each startReplaceGroup is closed by endReplaceGroup before the button
 * is drawn.
 */
package ui.cardgenerator;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import app.ui.common.SharedUiComponents;
import app.network2.SimpleQueue;
import app.ui.customers.CustomerComposables;
import app.ui.queue.QueueComposables;
import app.ui.queue.QueueViewModel;
import app.ui.queue.ResetItemAction;
import com.galnemex.mikrotik.data.model.CardTemplate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.navigation.NavController;
import ranges.IntSpan;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class ButtonComposables implements Function2 {
    /**
     * 0, 1 and 2 select their own cases; any other value falls to the queue reset case.
     */
    public final int caseIndex;
    public final MutableState state;
    /**
     * Typed as Object because each case casts it differently; a value of the wrong type for the
     * chosen case throws ClassCastException when invoke runs.
     */
    public final Object owner;
    public final Object argument;

    /**
     * Fixes case 0: owner must be the card generator view model and argument the navigation
     * controller.
     */
    public ButtonComposables(MutableState state, CardGeneratorViewModel viewModel, NavController navController) {
        this.caseIndex = 0;
        this.state = state;
        this.owner = viewModel;
        this.argument = navController;
    }

    /**
     * The caller chooses the case, so owner and argument must match it: a TemplateEditorViewModel
     * and CardTemplate for 1, or a QueueViewModel and SimpleQueue for any value outside 0 to 2.
     */
    public ButtonComposables(ViewModel owner, Object argument, MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.argument = argument;
        this.state = state;
    }

    /**
     * Fixes case 2, where owner is the content lambda and argument the amount, which may be null.
     */
    public ButtonComposables(Function2 owner, MutableState state, Integer argument) {
        this.caseIndex = 2;
        this.owner = owner;
        this.state = state;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                NavController navController = (NavController) argument;
                CardGeneratorViewModel viewModel = (CardGeneratorViewModel) owner;
                // Compose's skip check: when the low two flag bits equal 2 and the composer allows
                // skipping, the whole group is skipped and nothing is drawn.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(92729198, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.HotspotCardGeneratorScreen.<anonymous> (HotspotCardGeneratorScreen.kt:240)");
                    }
                    composer.startReplaceGroup(1927643775);
                    MutableState state = this.state;
                    // The non-short-circuit | makes every changed call run, so the composer
                    // records all three keys each time; a change in any one of them rebuilds the
                    // action.
                    boolean changed = composer.changed(state) | composer.changedInstance(viewModel) | composer.changedInstance(navController);
                    Object value = composer.rememberedValue();
                    // An empty slot means first composition, so the action is built then as well
                    // as after any key change; otherwise the cached action is reused and the
                    // button keeps the same lambda.
                    if (changed || value == Composer.Companion.getEmpty()) {
                        // The trailing number picks the CardGeneratorActions2 branch: 2 here, 5
                        // and 11 in the other cases.
                        value = new CardGeneratorActions2(viewModel, navController, state, 2);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.endReplaceGroup();
                    // The container color is the theme's error color, read through the composer so
                    // it follows the current MaterialTheme.
                    ButtonKt.Button(action, null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, ButtonStyles.hotspotErrorButtonContent, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                CardTemplate template = (CardTemplate) argument;
                TemplateEditorViewModel viewModel = (TemplateEditorViewModel) owner;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-707875862, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.TemplateGalleryScreen.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:379)");
                    }
                    composer.startReplaceGroup(-842432816);
                    // Keys are the view model instance and the template; the state is not a key,
                    // so a new state object alone does not rebuild the action.
                    boolean changed = composer.changedInstance(viewModel) | composer.changed(template);
                    Object value = composer.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new CardGeneratorActions2(viewModel, template, state, 5);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.endReplaceGroup();
                    // A TextButton with fixed gallery label content; its only input is the
                    // remembered action.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ButtonLabelContent.galleryButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                Function2 content = (Function2) owner;
                Integer amount = (Integer) argument;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(121805865, intValue, -1, "com.galnemex.mikrotik.ui.customers.CurrencyDialog.<anonymous> (CustomerManagementScreen.kt:921)");
                    }
                    composer.startReplaceGroup(-2105809384);
                    boolean changed = composer.changed(content);
                    State state = this.state;
                    // The content lambda, state and amount are all keys, so editing the text or
                    // the amount rebuilds the action.
                    boolean z = changed | composer.changed(state) | composer.changed(amount);
                    Object value = composer.rememberedValue();
                    if (z || value == Composer.Companion.getEmpty()) {
                        value = new CardGeneratorActions2(content, amount, state, 11);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    // Example for the button below: text of only spaces, a null amount or an
                    // amount of 7 disables it, while non-blank text with amount 3 enables it. The
                    // state's value is cast to String, so the state must hold a String.
                    composer.endReplaceGroup();
                    // Enabled only for a non-blank text and an amount within 0..6.
                    ButtonKt.Button(action, null, (StringsKt.isBlank((String) state.getValue()) || amount == null || !new IntSpan(0, 6, 1).contains(amount)) ? false : true, null, null, null, null, null, null, CustomerComposables.currencyDialogButtonContent, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                SimpleQueue queue = (SimpleQueue) argument;
                QueueViewModel viewModel = (QueueViewModel) owner;
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1079891818, intValue, -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous>.<anonymous> (QueueScreen.kt:261)");
                    }
                    composer.startReplaceGroup(-1417526661);
                    // Keys are the view model and the queue; a new queue rebuilds the reset
                    // action.
                    boolean changed = composer.changedInstance(viewModel) | composer.changedInstance(queue);
                    Object value = composer.rememberedValue();
                    if (changed || value == Composer.Companion.getEmpty()) {
                        value = new ResetItemAction(viewModel, queue, state);
                        composer.updateRememberedValue(value);
                    }
                    Function0 action = (Function0) value;
                    composer.endReplaceGroup();
                    // The action goes through SharedUiComponents.rememberClickAction before
                    // reaching the button, unlike the other cases, which pass it directly.
                    ButtonKt.TextButton(SharedUiComponents.rememberClickAction(action, composer, 0), null, false, null, null, null, null, null, null, QueueComposables.resetButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
