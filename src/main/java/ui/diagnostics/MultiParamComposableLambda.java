/*
 * Replays one of three composables that each take ten values plus the Composer and flags. Each
 * constructor fixes kind at 0, 1 or 2 and stores its arguments in the generically named fields.
 * invoke casts those fields back for that kind and passes them to the target in its parameter
 * order, with the stored flags with bit 0 set. Kind is set only by these constructors, so it is
 * always 0, 1 or 2.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.router.RogueDhcpAccessSession;
import app.router.RogueDhcpReport;
import app.topology2.FlatNode;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.ProbeResult;
import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.networktree.NetworkTreeScreenV2Kt;

/**
 * Recompose callback for composables with many parameters, chosen by {@code kind}.
 */
public final class MultiParamComposableLambda implements Function2 {
	/**
	 * Set to 0 by the RogueDhcpReport constructor, 1 by the FlatNode constructor and 2 by the
	 * all-callback constructor. No caller can supply any other value.
	 */
	public final int kind;
	public final int changedFlags;
	public final Object paramD;
	public final Object paramE;
	public final Object paramF;
	public final Object paramG;
	public final boolean enabled;
	/**
	 * paramA to paramC are typed Function0 in every kind, so invoke passes them without a cast.
	 * The other slots are Object or Function, and their meaning changes by kind.
	 */
	public final Function0 paramA;
	public final Function0 paramB;
	public final Function0 paramC;
	/**
	 * Typed as the base Function so that kind 0 can store Function1 callbacks here while kinds 1
	 * and 2 store Function0 ones. invoke casts each back to the type its branch needs.
	 */
	public final Function paramH;
	public final Function paramI;

	public MultiParamComposableLambda(RogueDhcpReport paramD, AccessState paramE, RogueDhcpAccessSession paramF, String paramG, boolean enabled, Function1 paramH, Function1 paramI, Function0 paramA, Function0 paramB, Function0 paramC, int changedFlags) {
		kind = 0;
		this.paramD = paramD;
		this.paramE = paramE;
		this.paramF = paramF;
		this.paramG = paramG;
		this.enabled = enabled;
		this.paramH = paramH;
		this.paramI = paramI;
		this.paramA = paramA;
		this.paramB = paramB;
		this.paramC = paramC;
		this.changedFlags = changedFlags;
	}

	/**
	 * Parameters arrive as paramD, paramG, paramE, the same order NodeDetailSheet takes them, so
	 * paramG becomes the second argument of that call.
	 */
	public MultiParamComposableLambda(FlatNode paramD, String paramG, String paramE, boolean enabled, ProbeResult paramF, Function0 paramA, Function0 paramB, Function0 paramC, Function0 paramH, Function0 paramI, int changedFlags) {
		kind = 1;
		this.paramD = paramD;
		this.paramG = paramG;
		this.paramE = paramE;
		this.enabled = enabled;
		this.paramF = paramF;
		this.paramA = paramA;
		this.paramB = paramB;
		this.paramC = paramC;
		this.paramH = paramH;
		this.paramI = paramI;
		this.changedFlags = changedFlags;
	}

	public MultiParamComposableLambda(Function0 paramA, Function0 paramB, boolean enabled, Function0 paramC, Function0 paramD, Function0 paramE, Function0 paramF, Function0 paramG, Function0 paramH, Function0 paramI, int changedFlags) {
		kind = 2;
		this.paramA = paramA;
		this.paramB = paramB;
		this.enabled = enabled;
		this.paramC = paramC;
		this.paramD = paramD;
		this.paramE = paramE;
		this.paramF = paramF;
		this.paramG = paramG;
		this.paramH = paramH;
		this.paramI = paramI;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object invoke) {
		switch (kind) {
		case 0: {
			// These casts agree with the first constructor's parameter types, because kind 0 comes
			// only from that constructor. Any mismatch would throw ClassCastException here.
			RogueDhcpReport paramD = (RogueDhcpReport) this.paramD;
			AccessState paramE = (AccessState) this.paramE;
			RogueDhcpAccessSession paramF = (RogueDhcpAccessSession) this.paramF;
			String paramG = (String) this.paramG;
			Function1 paramH = (Function1) this.paramH;
			Function1 paramI = (Function1) this.paramI;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			// paramA, paramB and paramC are read straight from the fields and placed after enabled
			// and the two Function1 callbacks.
			DiagnosisScreenKt.RogueDhcpAccessPanel(paramD, paramE, paramF, paramG, enabled, paramH, paramI, paramA, paramB, paramC, composer$, $changed);
			break;
		}
		case 1: {
			FlatNode paramD = (FlatNode) this.paramD;
			String paramG = (String) this.paramG;
			String paramE = (String) this.paramE;
			ProbeResult paramF = (ProbeResult) this.paramF;
			Function0 paramH = (Function0) this.paramH;
			Function0 paramI = (Function0) this.paramI;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			NetworkTreeScreenV2Kt.NodeDetailSheet(paramD, paramG, paramE, enabled, paramF, paramA, paramB, paramC, paramH, paramI, composer$, $changed);
			break;
		}
		// Reached only with kind 2, from the third constructor, where every slot holds a
		// Function0.
		default: {
			Function0 paramD = (Function0) this.paramD;
			Function0 paramE = (Function0) this.paramE;
			Function0 paramF = (Function0) this.paramF;
			Function0 paramG = (Function0) this.paramG;
			Function0 paramH = (Function0) this.paramH;
			Function0 paramI = (Function0) this.paramI;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			// The flag sits third here, between paramB and paramC, mirroring the third
			// constructor's parameter order.
			AdvancedTemplateEditorScreenKt.addElementToolbar(paramA, paramB, enabled, paramC, paramD, paramE, paramF, paramG, paramH, paramI, composer$, $changed);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
