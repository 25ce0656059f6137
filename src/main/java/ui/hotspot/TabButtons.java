/*
 * Draws three action buttons for the hotspot hosts tab (variant 0) or the users tab (any other
 * variant): two tonal buttons for firstAction and secondAction, and a filled button in the theme's
 * error colour for dangerAction. All three share the one enabled flag, and each label is a
 * prebuilt composable. The users variant differs only in tighter content padding. The last integer
 * of each call is a mask of arguments left at their defaults, one bit per argument position.
 */
package ui.hotspot;

import app.compose.lowered.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class TabButtons implements Function2 {
    // 0 renders the hosts tab buttons, anything else the users tab buttons.
    public final int variant;
    public final Function0 firstAction;
    public final boolean enabled;
    public final Function0 secondAction;
    // Click handler of the error-coloured button.
    public final Function0 dangerAction;

    /**
     * The parameters come as variant, first, second and danger actions, then enabled; the fields
     * are assigned by name, not by position.
     */
    public TabButtons(int i, Function0 nodeFactory, Function0 nodeFactory2, Function0 nodeFactory3, boolean z) {
        this.variant = i;
        this.firstAction = nodeFactory;
        this.enabled = z;
        this.secondAction = nodeFactory2;
        this.dangerAction = nodeFactory3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // With unchanged inputs (low bits 2) and a skipping composer, the buttons from the
                // last pass are kept as they are.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-896189629, iIntValue, -1, "com.galnemex.mikrotik.ui.hotspot.HostsTab.<anonymous>.<anonymous> (HotspotScreen.kt:1375)");
                    }
                    Function0 nodeFactory = this.firstAction;
                    boolean z = this.enabled;
                    // Defaults mask 506 leaves every optional argument except enabled at its
                    // default, so shape, colours and padding come from FilledTonalButton.
                    ButtonKt.FilledTonalButton(nodeFactory, null, z, null, null, null, null, null, null, ComposableSingletons$HotspotScreenKt.hostsFirstLabel, composer, 805306368, 506);
                    ButtonKt.FilledTonalButton(this.secondAction, null, this.enabled, null, null, null, null, null, null, ComposableSingletons$HotspotScreenKt.hostsSecondLabel, composer, 805306368, 506);
                    ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                    int i = MaterialTheme.$stable;
                    // Only the container colour is set, because mask 14 defaults the other three
                    // button colours; the call's mask 490 is 506 minus 16, the bit for the fifth
                    // argument, because colours are supplied here.
                    ButtonKt.Button(this.dangerAction, null, this.enabled, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, i)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, ComposableSingletons$HotspotScreenKt.hostsDangerLabel, composer, 805306368, 490);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2001543543, iIntValue2, -1, "com.galnemex.mikrotik.ui.hotspot.UsersTab.<anonymous>.<anonymous> (HotspotScreen.kt:938)");
                    }
                    Function0 nodeFactory2 = this.firstAction;
                    boolean z2 = this.enabled;
                    // PaddingValues with 10 dp horizontal and 6 dp vertical makes the tonal
                    // buttons narrower; their mask 378 is 506 minus 128, the bit for the eighth
                    // argument, contentPadding.
                    PaddingValues paddingValuesPaddingValuesYgX7TsA = PaddingKt.PaddingValues_YgX7TsA(10f, 6f);
                    ButtonKt.FilledTonalButton(nodeFactory2, null, z2, null, null, null, null, paddingValuesPaddingValuesYgX7TsA, null, ComposableSingletons$HotspotScreenKt.usersFirstLabel, composer2, 817889280, 378);
                    ButtonKt.FilledTonalButton(this.secondAction, null, this.enabled, null, null, null, null, PaddingKt.PaddingValues_YgX7TsA(10f, 6f), null, ComposableSingletons$HotspotScreenKt.usersSecondLabel, composer2, 817889280, 378);
                    ButtonDefaults buttonDefaults2 = ButtonDefaults.INSTANCE;
                    int i2 = MaterialTheme.$stable;
                    // The danger button gets 12 dp horizontal padding; its mask 362 is 506 minus
                    // 16 and 128, since both colours and padding are supplied.
                    ButtonKt.Button(this.dangerAction, null, this.enabled, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, i2)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14), null, null, PaddingKt.PaddingValues_YgX7TsA(12f, 6f), null, ComposableSingletons$HotspotScreenKt.usersDangerLabel, composer2, 817889280, 362);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
