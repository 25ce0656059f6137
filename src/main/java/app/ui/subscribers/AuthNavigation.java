/*
 * Runs one of six navigation actions on a NavController when invoked, chosen by the variant number
 * fixed at construction. The stored string serves as the route or the return target. Variants 1
 * and 3 fall back to the login route, variant 2 builds a registration route, and variant 4 goes
 * back when it can.
 */
package app.ui.subscribers;

import app.dashboard.QueryActionLambda;
import app.navigation.NavBlock;
import app.navigation.Routes;
import androidx.navigation.NavController;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.net.Uri;

public final class AuthNavigation implements Function0 {
    public final int variant;
    public final NavController navigator;
    public final String returnTo;

    public AuthNavigation(NavController navController, String string, int n) {
        this.variant = n;
        this.navigator = navController;
        this.returnTo = string;
    }

    @Override
    public final Object invoke() {
        // Every case ends by returning Unit. Any variant outside 0 to 4 opens the dashboard.
        switch (this.variant) {
            case 0:
                // Variant 0 uses the stored string as the route exactly as given, with no blank
                // check or fallback.
                this.navigator.navigate(this.returnTo);
                break;
            case 1: {
                String target = this.returnTo;
                // A null or whitespace-only target falls back to "login". For example, "  "
                // becomes "login", while "settings" is used unchanged.
                if (target == null || StringsKt.isBlank(target)) {
                    target = null;
                }
                String route = target == null ? "login" : target;
                NavBlock navigationAction = new NavBlock(12);
                this.navigator.navigate(route, navigationAction);
                break;
            }
            case 2: {
                String target = this.returnTo;
                // The target is attached only when it is non-blank, and it is percent-encoded so
                // it stays a single query value. For example, "a b" gives
                // "registration?returnTo=a%20b".
                String route = target != null && !StringsKt.isBlank(target)
                        ? "registration?returnTo="
                        + Uri.encode(target) : "registration";
                this.navigator.navigate(route);
                break;
            }
            case 3: {
                String target = this.returnTo;
                if (target == null || StringsKt.isBlank(target)) {
                    target = null;
                }
                String route = target == null ? "login" : target;
                NavBlock navigationAction = new NavBlock(14);
                this.navigator.navigate(route, navigationAction);
                break;
            }
            case 4: {
                NavController navController = this.navigator;
                // If there is an entry below the current one, the navigator pops back to it.
                // Otherwise it opens a route from Routes.buildRoute, so the user still has
                // somewhere to land.
                if (navController.getPreviousBackStackEntry() != null) {
                    navController.popBackStack();
                } else {
                    String route = Routes.buildRoute(1, this.returnTo);
                    navController.navigate(route, new NavBlock(15));
                }
                return Unit.INSTANCE;
            }
            default: {
                // The dashboard route gets a QueryActionLambda carrying the stored string as its
                // navigation-options builder.
                QueryActionLambda queryAction = new QueryActionLambda(this.returnTo, 21);
                this.navigator.navigate("dashboard", (kotlin.jvm.functions.Function1) queryAction);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
