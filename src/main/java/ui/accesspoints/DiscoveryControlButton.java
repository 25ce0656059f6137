/*
 * Renders a 48 dp icon button whose content is the shared
 * AccessPointsSingletons.iconButtonContent. Its click runs a ClickActionCallback built from the
 * captured onClick, label and onLongClick. The callback is remembered inside a replace group and
 * rebuilt only when one of those three inputs changes, so recompositions reuse a single instance.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import ui.hotspot.ClickActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoveryControlButton implements Function2 {
    public final Function1 onClick;
    public final String label;
    public final Function1 onLongClick;

    public DiscoveryControlButton(Function1 onClick, String label, Function1 onLongClick) {
        this.onClick = onClick;
        this.label = label;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1891405404, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.DiscoveryControlBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1358)");
            }
            // The replace group scopes the remembered slot; startReplaceGroup and endReplaceGroup
            // must stay paired around the remember logic.
            composer.startReplaceGroup(1372207390);
            boolean onClickChanged = composer.changed(this.onClick);
            String label = this.label;
            boolean labelChanged = onClickChanged | composer.changed(label);
            Function1 onLongClick = this.onLongClick;
            // The change checks are joined with the non-short-circuit | operator, so
            // composer.changed runs for every input on every composition and the slot reads keep
            // the same order.
            boolean anyChanged = labelChanged | composer.changed(onLongClick);
            Object rememberedValue = composer.rememberedValue();
            // A new callback is built on first composition, when the slot still holds the Empty
            // marker, or whenever any of the three inputs changed.
            if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickActionCallback(this.onClick, label, onLongClick, 4);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 clickAction = (Function0) rememberedValue;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(clickAction, SizeKt.size_3ABfNKs(Modifier.Companion, 48f), false, null, null, AccessPointsSingletons.iconButtonContent, composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
