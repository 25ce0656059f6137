package app.ui.logs;

import app.routes.Clipboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import o1.j0_2;
import androidx.navigation.NavController;

/**
 * Click action for the logs screen; both variants reset the view model, then navigate with
 * different options.
 */
public final class ActionInvoker implements Function0 {
	public final int variant;
	public final LogsViewModel viewModel;
	public final NavController navigator;

	public ActionInvoker(LogsViewModel logsViewModel, NavController navigator, int n) {
		this.variant = n;
		this.viewModel = logsViewModel;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0: {
				this.viewModel.resetState();
				// Both variants use the same route built with a null argument.
				String route = Clipboard.route(null);
				// The first variant passes options built with 26; the other uses LogsNavOptions.
				j0_2 options = new j0_2(26);
				this.navigator.navigate(route, options);
				break;
			}
			default: {
				this.viewModel.resetState();
				String route = Clipboard.route(null);
				LogsNavOptions options = new LogsNavOptions(0);
				this.navigator.navigate(route, options);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
