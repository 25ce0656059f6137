/*
 * Restart lambda that redraws one section of the card generator form. It uses the UI state,
 * presenter and changed flags captured at creation, and chooses the section by kind.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RecomposeUpdater implements Function2 {
    /**
     * 0 draws CardInfoFieldsSection, 1 draws CardDetailsSection, 2 draws CardSettingsSection, and
     * any other value draws CardExtrasSection.
     */
    public final int kind;
    public final UiState $uiState;
    public final CardGeneratorPresenter $presenter;
    /**
     * Changed flags from the section's first call; on each restart they are ORed with 1 and passed
     * through updateChangedFlags.
     */
    public final int $$changed;

    public RecomposeUpdater(UiState uiState, CardGeneratorPresenter cardGeneratorPresenter, int i, int kind) {
        this.kind = kind;
        this.$uiState = uiState;
        this.$presenter = cardGeneratorPresenter;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer is used; the second argument is unboxed and discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                CardGeneratorScreenKt.CardInfoFieldsSection(this.$uiState, this.$presenter, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                CardGeneratorScreenKt.CardDetailsSection(this.$uiState, this.$presenter, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                CardGeneratorScreenKt.CardSettingsSection(this.$uiState, this.$presenter, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                CardGeneratorScreenKt.CardExtrasSection(this.$uiState, this.$presenter, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
