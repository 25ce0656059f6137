/*
 * Captures the arguments of one of five composable calls in a fixed set of slots and replays that
 * call when invoke is handed a Composer. Each constructor writes its own kind value and spreads
 * its arguments over the three Object slots, onAction and the two booleans. invoke reads kind,
 * casts the slots back to the types that constructor stored, and forwards them with the captured
 * changed mask, so constructors and switch must keep the same slot layout.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.network2.ActiveSession;
import app.network2.MaintenanceSummary;

import kotlin.jvm.functions.Function2;

import java.util.List;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Restart lambda: re-invokes one of several composables, chosen by kind,
// with the captured arguments and the updated changed flags.
public final class DelegatingComposable implements Function2 {
    /**
     * Set once by each constructor to a value from 0 to 4, so every instance matches exactly one
     * case in invoke.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; for kind 3 the second slot holds the ping
     * callback and the third the button callback, while onAction holds the kick callback.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Function0 onAction;
    public final boolean flagA;
    public final boolean flagB;
    /**
     * Mask captured at construction; invoke always replays this value, not the flags it receives.
     */
    public final int changed;

    public DelegatingComposable(boolean flagA, String arg1, String arg2, ImageVector arg3, boolean flagB, Function0 onAction, int changed) {
        this.kind = 0;
        this.flagA = flagA;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
        this.flagB = flagB;
        this.onAction = onAction;
        this.changed = changed;
    }

    /**
     * Kind 1 keeps the copy callback in thirdArg, which invoke casts back to Function1 before
     * calling DatabasePathCard.
     */
    public DelegatingComposable(MaintenanceSummary summary, boolean flagA, boolean flagB, List items, Function0 onAction, Function1 onCopy, int changed) {
        this.kind = 1;
        this.firstArg = summary;
        this.flagA = flagA;
        this.flagB = flagB;
        this.secondArg = items;
        this.onAction = onAction;
        this.thirdArg = onCopy;
        this.changed = changed;
    }

    public DelegatingComposable(List historyEntries, NavController navController, boolean flagA, boolean flagB, Function1 onSearch, Function0 onDismiss, int changed) {
        this.kind = 2;
        this.firstArg = historyEntries;
        this.secondArg = navController;
        this.flagA = flagA;
        this.flagB = flagB;
        this.thirdArg = onSearch;
        this.onAction = onDismiss;
        this.changed = changed;
    }

    public DelegatingComposable(ActiveSession session, boolean flagA, boolean flagB, Function0 onKick, Function0 onPing, Function0 onButton, int changed) {
        this.kind = 3;
        this.firstArg = session;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onAction = onKick;
        this.secondArg = onPing;
        this.thirdArg = onButton;
        this.changed = changed;
    }

    /**
     * Kind 4 passes its three callbacks straight into the slots of the same names, so no
     * reordering happens here.
     */
    public DelegatingComposable(boolean flagA, Function0 onAction, boolean flagB, Function1 firstArg, Function0 secondArg, Function0 thirdArg, int changed) {
        this.kind = 4;
        this.flagA = flagA;
        this.onAction = onAction;
        this.flagB = flagB;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composerArg = (Composer) composer;
        ((Integer) changedFlags).intValue();
        // The incoming flags argument is only cast to Integer, which throws ClassCastException for
        // any other type. Each branch ORs bit 0 into the captured mask before updateChangedFlags,
        // so a mask of 6 goes in as 7.
        switch (kind) {
            case 1: app.ui.extrasettings.ExtraSettingsComponents.DatabasePathCard((MaintenanceSummary) firstArg, flagA, flagB, (List) secondArg, onAction, (Function1) thirdArg, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 2: app.search.GlobalSearchSheetKt.GlobalSearchSheet((List) firstArg, (NavController) secondArg, flagA, flagB, (Function1) thirdArg, onAction, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 3: ui.hotspot.HotspotActiveClientsScreenKt.clientCard((ActiveSession) firstArg, flagA, flagB, onAction, (Function0) secondArg, (Function0) thirdArg, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 4: ui.cardgenerator.CardGeneratorScreenKt.HeroHeader(flagA, onAction, flagB, (Function1) firstArg, (Function0) secondArg, (Function0) thirdArg, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
            case 0: ui.diagnostics.DiagnosisScreenKt.SymptomCard(flagA, (String) firstArg, (String) secondArg, (ImageVector) thirdArg, flagB, onAction, composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
