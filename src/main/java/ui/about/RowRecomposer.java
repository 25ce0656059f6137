/*
 * A restart lambda that replays AccountHubScreenKt.AccountOverviewCard with its seven captured
 * arguments and the stored changed mask.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RowRecomposer implements Function2 {
    public final String $userName;
    public final String $amountText;
    public final String $statusText;
    public final int $progress;
    /**
     * Colors are kept as raw long values and passed straight to AccountOverviewCard in that form.
     */
    public final long $bgColor;
    public final String $progressLabel;
    public final long $accent;
    public final int $$changed;

    public RowRecomposer(String str, String str2, String str3, int i, long j, String str4, long j2, int i2) {
        this.$userName = str;
        this.$amountText = str2;
        this.$statusText = str3;
        this.$progress = i;
        this.$bgColor = j;
        this.$progressLabel = str4;
        this.$accent = j2;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set on the stored mask before updateChangedFlags, and the composer's int
        // argument is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountHubScreenKt.AccountOverviewCard(this.$userName, this.$amountText, this.$statusText, this.$progress, this.$bgColor, this.$progressLabel, this.$accent, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
