/*
 * Restarts one of three card-print composables in HotspotCardGeneratorScreenKt with the state,
 * view model and flags captured when it was built, and index picks which one. Each call hands over
 * the same CardPrintUiState and view model objects again, so a rerun reflects whatever those
 * objects hold at that moment.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentRecomposer implements Function2 {
    public final int index;
    public final CardPrintUiState state;
    public final CardGeneratorViewModel viewModel;
    public final int changedFlags;

    public ContentRecomposer(CardPrintUiState state, CardGeneratorViewModel viewModel, int changedFlags, int index) {
        this.index = index;
        this.state = state;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Index 0 reruns CardPrintSection and 1 reruns CardPrintPanel. Any other value, not just
        // 2, falls through to CardPrintControls. In every branch changedArg is ignored, and the
        // stored flags with the lowest bit set are used instead.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer)composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HotspotCardGeneratorScreenKt.CardPrintSection(this.state, this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HotspotCardGeneratorScreenKt.CardPrintPanel(this.state, this.viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
        Composer composer = (Composer)composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        HotspotCardGeneratorScreenKt.CardPrintControls(this.state, this.viewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
