/*
 * Calls ExtraSettingsV7Kt.HotspotServersSettingsCard again with the ten values captured at
 * construction and the composer it is given.
 */
package app.ui.extrasettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRowLambda implements Function2 {
    public final boolean enabled;
    /**
     * Nullable; forwarded as is, so a null here reaches the card unchanged.
     */
    public final Integer selectedIndex;
    public final int titleRes;
    public final int subtitleRes;
    public final boolean checked;
    /**
     * Both click callbacks are handed to the card untouched; this class never invokes them itself.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Modifier modifier;
    /**
     * Flags from the original call; bit 1 is ORed in and the result passed through
     * updateChangedFlags before reaching the card.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the card's final argument.
     */
    public final int defaultFlags;

    public SettingsRowLambda(boolean z, Integer num, int i, int i2, boolean z2, Function0 nodeFactory, Function0 nodeFactory2, Modifier modifier, int i3, int i4) {
        this.enabled = z;
        this.selectedIndex = num;
        this.titleRes = i;
        this.subtitleRes = i2;
        this.checked = z2;
        this.onClick = nodeFactory;
        this.onLongClick = nodeFactory2;
        this.modifier = modifier;
        this.changedFlags = i3;
        this.defaultFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int is read but not used; the card gets flags computed from the captured
        // value instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ExtraSettingsV7Kt.HotspotServersSettingsCard(this.enabled, this.selectedIndex, this.titleRes, this.subtitleRes, this.checked, this.onClick, this.onLongClick, this.modifier, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
