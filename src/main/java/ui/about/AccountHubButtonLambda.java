/*
 * Composable body that draws one button whose click handler is remembered across recompositions
 * and rebuilt only when one of its key inputs changes. The handler receives every state, text,
 * scope and application this object holds. The button's enabled flag comes from the busy state,
 * and its inner content comes from AccountHubComposables.buttonContent.
 */
package ui.about;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.GalnemexApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;

public final class AccountHubButtonLambda implements Function2 {
	public final String firstText;
	public final CoroutineScope scope;
	public final State observedState;
	public final String secondText;
	public final GalnemexApplication application;
	public final String thirdText;
	public final String fourthText;
	/**
	 * These mutable states reach the handler but are not remember keys, so a new instance with
	 * different states and the same keys reuses the earlier handler.
	 */
	public final MutableState firstState;
	public final MutableState secondState;
	public final MutableState thirdState;
	public final MutableState busyState;
	public final MutableState fifthState;
	public final MutableState sixthState;

	public AccountHubButtonLambda(MutableState firstState, MutableState secondState, MutableState thirdState,
			MutableState busyState, MutableState fifthState, MutableState sixthState, State observedState,
			GalnemexApplication application, String firstText, String secondText, String thirdText,
			String fourthText, CoroutineScope scope) {
		this.firstText = firstText;
		this.scope = scope;
		this.observedState = observedState;
		this.secondText = secondText;
		this.application = application;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.firstState = firstState;
		this.secondState = secondState;
		this.thirdState = thirdState;
		this.busyState = busyState;
		this.fifthState = fifthState;
		this.sixthState = sixthState;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		Composer composer = (Composer) object;
		int n = ((Number) object2).intValue();
		if ((n & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1370507429, n, -1, "com.galnemex.mikrotik.ui.about.AccountHubScreen.<anonymous> (AccountHubScreen.kt:332)");
			}
			// This replace group must be closed by endReplaceGroup before the button is drawn, or
			// the composer's group nesting breaks.
			composer.startReplaceGroup(1055558482);
			// The non-short-circuit | makes every changed call run, since each one compares
			// against and updates its own remembered slot; with || a true result would skip the
			// later calls and leave their slots stale.
			boolean keysChanged = composer.changed(firstText) | composer.changedInstance(scope) | composer.changed(observedState) | composer.changed(secondText);
			GalnemexApplication galnemexApplication = this.application;
			boolean changed = keysChanged | composer.changedInstance(galnemexApplication) | composer.changed(this.thirdText) | composer.changed(fourthText);
			Object remembered = composer.rememberedValue();
			// Builds a handler on first composition, when the slot still holds Empty, or when any
			// key differed.
			if (changed || remembered == Composer.Companion.getEmpty()) {
				AccountHubClickHandler handler = new AccountHubClickHandler(firstState, secondState, thirdState, busyState, fifthState, sixthState, observedState, galnemexApplication, firstText, secondText, this.thirdText, fourthText, scope);
				composer.updateRememberedValue(handler);
				remembered = handler;
			}
			// The stored value is cast to KFunction here and to Function0 for the button, so only
			// a handler of that kind may be kept in this slot.
			KFunction actionCallback = (KFunction) remembered;
			composer.endReplaceGroup();
			// The button stays disabled while the busy state is set.
			ButtonKt.Button((Function0) actionCallback, null, !AccountHubScreen.isBusy(busyState), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, AccountHubComposables.buttonContent, composer, 805306368, 498);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
