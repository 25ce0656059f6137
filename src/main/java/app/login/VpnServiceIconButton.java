/*
 * Builds a 48 dp icon button for a VPN service card. Its click handler is a DismissibleCallback
 * made from a callback, a service name and an expanded-state holder. The handler is remembered in
 * the composition and rebuilt only when the callback or name changes. The button's inner content
 * comes from a shared lambda.
 */
package app.login;

import app.dashboard.DismissibleCallback;

import app.compose.lowered.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class VpnServiceIconButton implements Function2 {
    /**
     * Part of the remember key, so passing a new instance forces a new click handler.
     */
    public final Function1 onClickCallback;

    public VpnServiceIconButton(Function1 onClickCallback, String serviceName, MutableState expandedState) {
        this.onClickCallback = onClickCallback;
        this.serviceName = serviceName;
        this.expandedState = expandedState;
    }

    public final String serviceName;
    /**
     * Not part of the remember key: the remembered handler keeps the holder it was first built
     * with until the callback or name changes.
     */
    public final MutableState expandedState;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-668648806, $changed, -1, "com.galnemex.mikrotik.ui.login.VpnServiceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:3087)");
            }
            // A replace group holds the remembered slot, so the slot sits at a fixed place in the
            // composition.
            $composer.startReplaceGroup(-1384388024);
            Function1 that$iv = this.onClickCallback;
            // The non-short-circuit | runs both changed checks on every pass, so both values are
            // recorded each time.
            boolean invalid$iv = $composer.changed(that$iv) | $composer.changed(this.serviceName);
            Object value$iv$iv = $composer.rememberedValue();
            // The Empty sentinel means nothing is stored yet, which happens on first composition.
            if (invalid$iv || value$iv$iv == Composer.Companion.getEmpty()) {
                value$iv$iv = new DismissibleCallback(that$iv, this.serviceName, this.expandedState, 6);
                $composer.updateRememberedValue(value$iv$iv);
            }
            Function0 it$iv = (Function0) value$iv$iv;
            $composer.endReplaceGroup();
            // A 48dp size keeps the minimum touch target.
            // Its content is lambda73, the small delete icon (LoginScreen.kt:3094, inside this button).
            IconButtonKt.IconButton(it$iv, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 48), false, null, null, (Function2) ComposableLambdas.lambda73, $composer, 196656, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
