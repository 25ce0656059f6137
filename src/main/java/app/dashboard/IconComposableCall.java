/*
 * Captures a stat card's modifier, two texts, icon and long tint. On invoke it forwards them with
 * recomputed changed flags to one of six card composables chosen by kind. The first constructor
 * fixes kind 0 and the third fixes kind 1, while the second takes kind from the caller, so it is
 * the only way to reach kinds 2 to 4 and the default branch. Every branch is identical apart from
 * its target, and each target receives the values in the order flags, tint, composer, modifier,
 * icon, text1, text2.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.reports.UsageReportsScreenKt;
import app.ui.bridge.BridgeHostsScreenKt;
import app.ui.files.FilesComponents;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotHostsComponents;

public final class IconComposableCall implements Function2 {
    public final int kind; // 0 = dashboard variant, 1 = usage reports variant, 2 = files variant, 3 = hotspot client variant, 4 = hotspot host variant, else bridge hosts variant
    public final Modifier modifier;
    /**
     * text1 and text2 are both Strings, so swapping them at construction still compiles and
     * silently swaps the two texts passed to the card.
     */
    public final String text1;
    public final String text2;
    public final ImageVector icon;
    /**
     * Carried as a primitive long and passed through unchanged as the second argument of every
     * target.
     */
    public final long tint;
    public final int changedFlags;

    /**
     * Parameters come in the order text1, text2, tint, icon, modifier, unlike the other two
     * constructors, so callers must match each signature's order.
     */
    public IconComposableCall(String text1, String text2, long tint, ImageVector icon, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.text1 = text1;
        this.text2 = text2;
        this.tint = tint;
        this.icon = icon;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Any kind outside 0 to 4, including negative values, selects the default branch.
     */
    public IconComposableCall(ImageVector imageVector, String str, String str2, long tint, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.icon = imageVector;
        this.text1 = str;
        this.text2 = str2;
        this.tint = tint;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Equivalent to the second constructor with kind 1, but with the modifier first and the tint
     * after the icon.
     */
    public IconComposableCall(Modifier modifier, String str, String str2, ImageVector imageVector, long tint, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.text1 = str;
        this.text2 = str2;
        this.icon = imageVector;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        int intValue;
        // Each case reads the same fields and only the called composable differs, so adding a
        // variant means a new case plus a constructor or kind value that reaches it.
        switch (this.kind) {
            case 0:
                intValue = ((Integer) integer).intValue();
                // Sets the lowest bit of the captured flags before updateChangedFlags; the same
                // expression appears in every case.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer = (Composer) obj;
                Modifier modifier = this.modifier;
                ImageVector icon = this.icon;
                String str = this.text1;
                String str2 = this.text2;

                DashboardContentBuilder.statCard(updateChangedFlags, this.tint, composer, modifier, icon, str, str2);
                return Unit.INSTANCE;
            case 1:
                intValue = ((Integer) integer).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer2 = (Composer) obj;
                Modifier modifier2 = this.modifier;
                ImageVector icon2 = this.icon;
                String str3 = this.text1;
                String str4 = this.text2;

                UsageReportsScreenKt.MetricCard(updateChangedFlags2, this.tint, composer2, modifier2, icon2, str3, str4);
                return Unit.INSTANCE;
            case 2:
                intValue = ((Integer) integer).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer3 = (Composer) obj;
                Modifier modifier3 = this.modifier;
                ImageVector icon3 = this.icon;
                String str5 = this.text1;
                String str6 = this.text2;

                FilesComponents.heroStat(updateChangedFlags3, this.tint, composer3, modifier3, icon3, str5, str6);
                return Unit.INSTANCE;
            case 3:
                intValue = ((Integer) integer).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer4 = (Composer) obj;
                Modifier modifier4 = this.modifier;
                ImageVector icon4 = this.icon;
                String str7 = this.text1;
                String str8 = this.text2;

                HotspotActiveClientsScreenKt.heroStatCard(updateChangedFlags4, this.tint, composer4, modifier4, icon4, str7, str8);
                return Unit.INSTANCE;
            case 4:
                intValue = ((Integer) integer).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer5 = (Composer) obj;
                Modifier modifier5 = this.modifier;
                ImageVector icon5 = this.icon;
                String str9 = this.text1;
                String str10 = this.text2;

                HotspotHostsComponents.hostHeroStat(updateChangedFlags5, this.tint, composer5, modifier5, icon5, str9, str10);
                return Unit.INSTANCE;
            // Reached for kind 5 or any other unmatched value, and draws the bridge hosts hero
            // stat.
            default:
                intValue = ((Integer) integer).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer6 = (Composer) obj;
                Modifier modifier6 = this.modifier;
                ImageVector icon6 = this.icon;
                String str11 = this.text1;
                String str12 = this.text2;

                BridgeHostsScreenKt.HeroStat(updateChangedFlags6, this.tint, composer6, modifier6, icon6, str11, str12);
                return Unit.INSTANCE;
        }
    }
}
