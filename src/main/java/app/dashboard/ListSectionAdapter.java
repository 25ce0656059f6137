package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.notificationsettings.TelegramGuidePartsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Recomposition restart lambda for composables taking a text and a list; {@code kind} selects the composable.
 */
public final class ListSectionAdapter implements Function2 {
    public final int kind;
    public final String text;
    public final List items;
    public final int changed;

    /**
     * Fields are assigned in a different order from the parameters; the kind argument comes
     * second.
     */
    public ListSectionAdapter(int changed, int kind, String text, List items) {
        this.kind = kind;
        this.text = text;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer is cast once before the switch, because all kinds take the same text, list
        // and composer shape.
        int kind2 = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind2) {
            // Kinds 0 and 1 call the same composable. They differ only in which call site created
            // them.
            case 0:
                DashboardDialogs.recommendationGroup(this.text, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                DashboardDialogs.recommendationGroup(this.text, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            // Any kind other than 0 or 1 renders the guide card, so an unknown kind never throws
            // here.
            default:
                TelegramGuidePartsKt.guideInfoCard(this.text, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
