/*
 * Stores the arguments of one of several composable calls so the call can be replayed later. A
 * constructor records a subject, a content value, a boolean flag, the caller's changed bits and a
 * kind. invoke(composer, changed) casts the stored values back to the types that kind's composable
 * expects and calls it with the given Composer. The Integer passed as the second argument is cast
 * but its value is not used; the recorded flags go to the target instead. Every field is final, so
 * one instance always replays the same call with the same arguments.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.cardbatch.CardBatch;
import app.fendevia.FendeViaScreenKt;
import app.router.RogueDhcpReport;
import app.subscription2.SubscriptionJourneyUiKt;
import app.ui.common.UxComponentsKt;
import app.ui.customers.CustomerAccountRow;
import app.ui.customers.CustomerManagementKt;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.automation.AutomationCenterScreenKt;
import ui.cardgenerator.CardBatchRecoveryPanelKt;

import java.util.List;

/**
 * Recompose callback for composables taking a subject, a boolean flag and a content value, chosen by {@code kind}.
 */
public final class BooleanComposableLambda implements Function2 {
	/**
	 * Selects the target in invoke, and the caller of the first two constructors sets it freely.
	 * Kinds 0 to 6 each have their own branch. Kind 7, any larger value and any negative value
	 * fall to the default branch and CustomerAccountCard.
	 */
	public final int kind;
	/**
	 * These are the changed bits captured from the original call. invoke uses them, with bit 0
	 * added, instead of the Integer argument it receives.
	 */
	public final int changedFlags;
	public final Object subject;
	public final Object content;
	public final boolean enabled;

	/**
	 * This constructor and the next fill the same fields and differ only in where the boolean
	 * sits, so a caller picks one by argument order. Both take kind from the caller, and it must
	 * match the runtime types of subject and content or invoke throws ClassCastException at the
	 * cast.
	 */
	public BooleanComposableLambda(Object subject, Object content, boolean enabled, int changedFlags, int kind) {
		this.kind = kind;
		this.subject = subject;
		this.content = content;
		this.enabled = enabled;
		this.changedFlags = changedFlags;
	}

	public BooleanComposableLambda(Object subject, boolean enabled, Object content, int changedFlags, int kind) {
		this.kind = kind;
		this.subject = subject;
		this.enabled = enabled;
		this.content = content;
		this.changedFlags = changedFlags;
	}

	/**
	 * Fixes kind at 4, so the typed parameters here are exactly the Function0 and Function2 that
	 * the kind-4 branch casts back.
	 */
	public BooleanComposableLambda(boolean enabled, Function0 content, Function2 subject, int changedFlags) {
		kind = 4;
		this.enabled = enabled;
		this.content = content;
		this.subject = subject;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object invoke) {
		switch (kind) {
		case 0: {
			RogueDhcpReport subject = (RogueDhcpReport) this.subject;
			Function0 content = (Function0) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			// Bit 0 is set on the replayed flags, which Compose reads as a forced recomposition,
			// so the target runs again rather than skipping on the restart.
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			DiagnosisScreenKt.RogueDhcpReportCard(subject, enabled, content, composer$, $changed);
			break;
		}
		case 1: {
			List subject = (List) this.subject;
			Function1 content = (Function1) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			RogueDhcpScreenKt.ActiveBlocksSection(subject, enabled, content, composer$, $changed);
			break;
		}
		case 2: {
			String subject = (String) this.subject;
			String content = (String) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			// Kinds 2 and 6 pass the flag after content, while the other kinds place it between
			// subject and content. This order must match each target's parameter list.
			SubscriptionJourneyUiKt.SubscriptionRequestStatusCard(subject, content, enabled, composer$, $changed);
			break;
		}
		case 4: {
			Function0 content = (Function0) this.content;
			Function2 subject = (Function2) this.subject;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			AutomationCenterScreenKt.EncryptedBackupEditor(enabled, content, subject, composer$, $changed);
			break;
		}
		case 3: {
			List subject = (List) this.subject;
			String content = (String) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			FendeViaScreenKt.liveChartPanel(subject, enabled, content, composer$, $changed);
			break;
		}
		case 5: {
			CardBatch subject = (CardBatch) this.subject;
			Function0 content = (Function0) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			CardBatchRecoveryPanelKt.CardBatchRecoveryPanel(subject, enabled, content, composer$, $changed);
			break;
		}
		case 6: {
			Boolean subject = (Boolean) this.subject;
			Modifier content = (Modifier) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).getClass();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			UxComponentsKt.ConnectionStatusBadge(subject, content, enabled, composer$, $changed);
			break;
		}
		// Reached for kind 7 and for every value not listed above, including negative ones.
		default: {
			CustomerAccountRow subject = (CustomerAccountRow) this.subject;
			Function0 content = (Function0) this.content;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			CustomerManagementKt.CustomerAccountCard(subject, enabled, content, composer$, $changed);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
