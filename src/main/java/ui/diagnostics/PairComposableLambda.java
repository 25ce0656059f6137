/*
 * Replays one of four composables that each take two Function0 callbacks. The constructor records
 * the callbacks, the caller's changed bits and a kind. invoke passes the callbacks in stored
 * order, with the given Composer and the stored flags with bit 0 set.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.about.AccountHubScreenKt;
import ui.networktools.NetworkToolsKt;
import ui.upgrade.RouterOsUpgradeScreenKt;

/**
 * Recompose callback for composables taking two callbacks, chosen by {@code kind}.
 */
public final class PairComposableLambda implements Function2 {
	public final int kind;
	public final int changedFlags;
	public final Function0 first;
	public final Function0 second;

	/**
	 * The caller supplies kind directly. Kinds 0, 1 and 2 select their own targets, and any other
	 * value falls to ResultActionsRow.
	 */
	public PairComposableLambda(int changedFlags, int kind, Function0 first, Function0 second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object invoke) {
		int currentKind = this.kind;
		Composer currentComposer = (Composer) composer;
		int flags = changedFlags;
		((Integer) invoke).intValue();
		switch (currentKind) {
		case 0: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			// first and second keep their positions in every branch, so swapping them at
			// construction swaps the callbacks each target receives.
			DiagnosisScreenKt.DiagnosisActionsRow(first, second, currentComposer, $changed);
			break;
		}
		case 1: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			RouterOsUpgradeScreenKt.rebootDialog(first, second, currentComposer, $changed);
			break;
		}
		case 2: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			AccountHubScreenKt.AccountLegalCard(first, second, currentComposer, $changed);
			break;
		}
		default: {
			int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
			NetworkToolsKt.ResultActionsRow(first, second, currentComposer, $changed);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
