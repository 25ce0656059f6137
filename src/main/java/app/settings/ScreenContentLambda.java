/*
 * Composable content lambda with two variants, chosen by which constructor built it. Variant 0
 * draws the lock settings card, reading the current value from valueState and passing its captured
 * view model, change callback, column scope and states on to a nested SecuritySettingsContent.
 * Variant 1 draws an error-colored rounded button whose click action, a ButtonClickAction holding
 * the context, states, label, items and renderer, is remembered across recompositions and rebuilt
 * only when a keyed input changes. Both follow the Compose skip-and-trace pattern and return Unit.
 */
package app.settings;

import app.dashboard.ButtonClickAction;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.export.CardPdfRenderer;
import app.navigation.UiHelpers;
import app.ui.pdf.PdfComposableSingletons;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import app.icons.AppIcons;

import kotlin.Unit;

import com.galnemex.mikrotik.R;

import java.util.List;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class ScreenContentLambda implements Function2 {

    /**
     * Set only by the constructors: 0 for the lock card, 1 for the PDF button.
     */
    public final int caseIndex;
    public final Context context;
    /**
     * handler, data and extra are untyped because what they hold depends on caseIndex; each case
     * casts them back to the types its constructor stored.
     */
    public final Object handler;
    public final Object data;
    public final Object extra;
    public final MutableState valueState;
    public final MutableState firstExtraState;
    public final MutableState secondExtraState;
    /**
     * For variant 1 this holds a MutableState, which that case casts back; variant 0 only needs it
     * as a read-only State.
     */
    public final State observedState;

    /**
     * Builds variant 1: the items list goes to data, the renderer to handler and the label to
     * extra.
     */
    public ScreenContentLambda(Context context, MutableState valueState, MutableState firstExtraState, MutableState secondExtraState, MutableState observedState, String label, List items, CardPdfRenderer renderer) {
        this.caseIndex = 1;
        this.data = items;
        this.handler = renderer;
        this.extra = label;
        this.context = context;
        this.valueState = valueState;
        this.firstExtraState = firstExtraState;
        this.secondExtraState = secondExtraState;
        this.observedState = observedState;
    }

    /**
     * Builds variant 0 with a different parameter order: the view model goes to data, the change
     * callback to handler and the column scope to extra.
     */
    public ScreenContentLambda(MutableState valueState, Context context, SettingsViewModel viewModel, Function0 onChange, ColumnScopeInstance scope, State observedState, MutableState firstExtraState, MutableState secondExtraState) {
        this.caseIndex = 0;
        this.valueState = valueState;
        this.context = context;
        this.data = viewModel;
        this.handler = onChange;
        this.extra = scope;
        this.observedState = observedState;
        this.firstExtraState = firstExtraState;
        this.secondExtraState = secondExtraState;
    }

    /**
     * p1 is the Composer and p2 the packed change flags, as for any two-argument composable
     * lambda.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) p1;
                int flags = ((Number) p2).intValue();
                // When the low two flag bits equal 2 and the composer allows skipping, nothing
                // changed and the whole group is skipped; otherwise the content is emitted.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1731448231, flags, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:506)");
                    }
                    // Reading the state during composition makes this lambda recompose when the
                    // lock value changes.
                    String value = (String) this.valueState.getValue();
                    ImageVector vector = AppIcons.getLockIcon();
                    long errorColor = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                    String title = StringResources_androidKt.stringResource(R.string.settings_lock, composer, 0);
                    String subtitle = StringResources_androidKt.stringResource(R.string.settings_lock_subtitle, composer, 0);
                    // Fields are copied to final locals so the nested content lambda can capture
                    // them.
                    final SettingsViewModel viewModel = (SettingsViewModel) this.data;
                    final Function0 onChange = (Function0) this.handler;
                    final ColumnScope scope = (ColumnScope) this.extra;
                    final MutableState firstState = this.firstExtraState;
                    final MutableState secondState = this.secondExtraState;
                    final Context context = this.context;
                    final State observed = this.observedState;
                    // The nested content is wrapped with rememberComposableLambda under a fixed
                    // key so the same lambda instance is reused across recompositions; the card's
                    // id is settings_lock.
                    SettingsScreensKt.searchAwareSettingsCard("settings_lock", value, vector, errorColor, title, subtitle, ComposableLambdaKt.rememberComposableLambda(489484353, true, new SecuritySettingsContent(context, viewModel, onChange, scope, observed, firstState, secondState), composer, 54), composer, 1572870);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                List items = (List) this.data;
                Composer composer2 = (Composer) p1;
                int flags2 = ((Number) p2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2072301852, flags2, -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen.<anonymous> (PdfArchiveScreen.kt:245)");
                    }
                    ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14);
                    RoundedCornerShape shape = UiHelpers.roundedCornerShape(10, composer2, 2110083204);
                    // Non-short-circuit | makes every changed call run, so each input is checked
                    // and recorded on every pass; any difference forces a new click action.
                    boolean changed = composer2.changedInstance(items) | composer2.changedInstance((CardPdfRenderer) this.handler) | composer2.changed((String) this.extra) | composer2.changedInstance(this.context);
                    CardPdfRenderer cardPdfRenderer = (CardPdfRenderer) this.handler;
                    String str = (String) this.extra;
                    MutableState observedMutable = (MutableState) this.observedState;
                    Object remembered = composer2.rememberedValue();
                    // Empty means nothing was remembered yet, as on first composition, so the
                    // action is built then too.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        Context context2 = this.context;
                        MutableState mutableState = this.valueState;
                        MutableState firstState2 = this.firstExtraState;
                        MutableState secondState2 = this.secondExtraState;
                        ButtonClickAction buttonClickAction = new ButtonClickAction(context2, mutableState, firstState2, secondState2, observedMutable, str, items, cardPdfRenderer);
                        // Storing the action in the slot table lets later recompositions reuse it
                        // while items, renderer, label and context stay the same.
                        composer2.updateRememberedValue(buttonClickAction);
                        remembered = buttonClickAction;
                    }
                    Function0 onClick = (Function0) remembered;
                    composer2.endReplaceGroup();
                    // The button's label comes from a shared singleton content lambda, so only the
                    // click action varies per instance.
                    ButtonKt.Button(onClick, null, false, shape, colors, null, null, null, null, PdfComposableSingletons.buttonContent, composer2, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
