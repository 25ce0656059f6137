/*
 * Resets the logs view model and then navigates to the route returned by
 * Clipboard.buildRoute(null), as a no-argument callback that always returns Unit.
 */
package app.ui.logs;

import app.routes.Clipboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;

public final class ActionInvoker implements Function0<Unit> {
	public final int variant;
	public final LogsViewModel viewModel;
	public final NavController navigator;

	public ActionInvoker(LogsViewModel logsViewModel, NavController navigator, int n) {
		this.variant = n;
		this.viewModel = logsViewModel;
		this.navigator = navigator;
	}

	@Override
	public final Unit invoke() {
		// The two branches differ only in the SwitchLambda passed as navigation options: variant 0
		// builds it with 21, and any other variant builds it with 0, so callers choose the
		// behaviour through the constructor argument.
		switch (this.variant) {
			case 0: {
				this.viewModel.resetState();
				String route = Clipboard.buildRoute(null);
				// Both variants pop the back stack up to and including the login route.
				SwitchLambda options = new SwitchLambda(21);
				this.navigator.navigate(route, (Function1) options);
				break;
			}
			default: {
				this.viewModel.resetState();
				String route = Clipboard.buildRoute(null);
				SwitchLambda options = new SwitchLambda(0);
				this.navigator.navigate(route, (Function1) options);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
