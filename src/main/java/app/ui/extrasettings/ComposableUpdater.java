/*
 * A restart lambda for two composables that each take title, value and detail strings. Kind 0
 * re-invokes ExtraSettingsComponents.InfoRow and any other kind re-invokes GenerationSummaryCard,
 * each with the captured arguments and the composer passed to invoke.
 */
package app.ui.extrasettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.cardgenerator.CardGeneratorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    public final int kind;
    public final String title;
    public final String value;
    public final String detail;
    public final int changedFlags;

    public ComposableUpdater(String title, int changedFlags, String value, String detail, int kind) {
        this.kind = kind;
        this.title = title;
        this.value = value;
        this.detail = detail;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // ORs 1 into the stored flags before updateChangedFlags adjusts them, which is the
                // usual Compose restart pattern; stored flags of 6 are passed in as 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExtraSettingsComponents.InfoRow(this.title, this.value, this.detail, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardGeneratorScreenKt.GenerationSummaryCard(this.title, this.value, this.detail, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
