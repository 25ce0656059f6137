/*
 * Replays one of five composables built around a label. The constructors record a label, two value
 * slots, an int, an extra slot, the changed bits and a kind. invoke casts the slots back to that
 * kind's types and calls the target with the Composer. One constructor takes kind from the caller,
 * while the other three fix it at 3, 4 or 2 and accept arguments in the order their target uses.
 * Kind 2 differs in which stored int goes through updateChangedFlags.
 */
package ui.diagnostics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.queue.QueueComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.ipbindings.IpBindingsScreenKt;
import vlan.ui.VlanScreenKt;

import java.util.List;

/**
 * Recompose callback for composables taking a label plus several values, chosen by {@code kind}.
 */
public final class ParamComposableLambda implements Function2 {
	public final int kind;
	public final int changedFlags;
	public final String label;
	public final Object valueA;
	public final Object valueB;
	/**
	 * Passed as a plain int to the kinds that take one. Its position in the call is fourth for
	 * kinds 0 and 1, third for kind 3 and fifth in the default branch.
	 */
	public final int iconRes;
	public final Object extra;

	/**
	 * Fits any kind whose casts match these Object slots, such as 0 with three Strings or 1 with
	 * two Lists and a Modifier. A kind of 5 or more, or a negative kind, reaches the default
	 * branch, which needs a String, a Function1 and an ImageVector.
	 */
	public ParamComposableLambda(String label, Object valueA, Object valueB, int iconRes, Object extra, int changedFlags, int kind) {
		this.kind = kind;
		this.label = label;
		this.valueA = valueA;
		this.valueB = valueB;
		this.iconRes = iconRes;
		this.extra = extra;
		this.changedFlags = changedFlags;
	}

	public ParamComposableLambda(String label, String valueA, int iconRes, Function1 valueB, Function1 extra, int changedFlags) {
		kind = 3;
		this.label = label;
		this.valueA = valueA;
		this.iconRes = iconRes;
		this.valueB = valueB;
		this.extra = extra;
		this.changedFlags = changedFlags;
	}

	/**
	 * Fixes kind at 4, which has no case label of its own and is served by the default branch.
	 */
	public ParamComposableLambda(String label, String valueA, Function1 valueB, ImageVector extra, int iconRes, int changedFlags) {
		kind = 4;
		this.label = label;
		this.valueA = valueA;
		this.valueB = valueB;
		this.extra = extra;
		this.iconRes = iconRes;
		this.changedFlags = changedFlags;
	}

	/**
	 * Its parameters arrive in the order interfaceDropdown takes them: label, list, callback, then
	 * the String.
	 */
	public ParamComposableLambda(String label, List valueB, Function1 extra, String valueA, int iconRes, int changedFlags) {
		kind = 2;
		this.label = label;
		this.valueB = valueB;
		this.extra = extra;
		this.valueA = valueA;
		this.iconRes = iconRes;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object invoke) {
		switch (kind) {
		case 0: {
			String valueA = (String) this.valueA;
			String valueB = (String) this.valueB;
			String extra = (String) this.extra;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			DiagnosisScreenKt.DiagnosisDetailRow(label, valueA, valueB, iconRes, extra, composer$, $changed);
			break;
		}
		case 1: {
			List valueA = (List) this.valueA;
			List valueB = (List) this.valueB;
			Modifier extra = (Modifier) this.extra;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).getClass();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			IpBindingsScreenKt.DonutCard(label, valueA, valueB, iconRes, extra, composer$, $changed);
			break;
		}
		case 3: {
			String valueA = (String) this.valueA;
			Function1 valueB = (Function1) this.valueB;
			Function1 extra = (Function1) this.extra;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).intValue();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			AdvancedTemplateEditorScreenKt.cardLayoutBar(label, valueA, iconRes, valueB, extra, composer$, $changed);
			break;
		}
		// This branch is written before case 2, but Java switch matching ignores position. Kind 2
		// still reaches its own label, and only unmatched values come here.
		default: {
			String valueA = (String) this.valueA;
			Function1 valueB = (Function1) this.valueB;
			ImageVector extra = (ImageVector) this.extra;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).getClass();
			int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
			QueueComposablesKt.QueueLabeledField(label, valueA, valueB, extra, iconRes, composer$, $changed);
			break;
		}
		case 2: {
			List valueB = (List) this.valueB;
			Function1 extra = (Function1) this.extra;
			String valueA = (String) this.valueA;
			Composer composer$ = (Composer) composer;
			((Integer) invoke).getClass();
			// this variant keeps its changed flags in iconRes and its default mask in changedFlags
			int $changed = RecomposeScopeImplKt.updateChangedFlags(iconRes | 0x1);
			VlanScreenKt.interfaceDropdown(label, valueB, extra, valueA, composer$, $changed, changedFlags);
			break;
		}
		}
		return Unit.INSTANCE;
	}
}
