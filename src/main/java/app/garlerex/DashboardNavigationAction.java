/*
 * Turns a kind number into one navigation step on the given NavController, for use as a click
 * handler. Most kinds pop the back stack through SharedUiComponents.safePop. Kinds 10 and 12 to 16
 * navigate to fixed routes, and kind 0 navigates to a route built by Clipboard.buildRoute with a
 * navigation options lambda. The method always returns Unit, so callers see only the side effect
 * on the navigator.
 */
package app.garlerex;

import app.routes.Clipboard;

import app.ui.common.SharedUiComponents;

import ui.accesspoints.MappingLambda;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each instance keeps one kind and one navigator for its whole life, so the same object can be
 * remembered and reused as an onClick.
 */
public final class DashboardNavigationAction implements Function0<Unit> {
    public final int kind;
    public final NavController navigator;

    public DashboardNavigationAction(NavController navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // The route string is computed on each click rather than at construction.
                String text = Clipboard.buildRoute(null);
                MappingLambda mapping = new MappingLambda(26);
                // MappingLambda of kind 26 is passed as the options builder for this navigate
                // call.
                navigator.navigate(text, (Function1) mapping);
                break;
            case 1:
                SharedUiComponents.safePop(navigator);
                break;
            case 2:
                SharedUiComponents.safePop(navigator);
                break;
            case 3:
                // Kind 3 calls the navigator's popBackStack() directly instead of using safePop.
                navigator.popBackStack();
                break;
            case 4:
                SharedUiComponents.safePop(navigator);
                break;
            case 5:
                SharedUiComponents.safePop(navigator);
                break;
            case 6:
                SharedUiComponents.safePop(navigator);
                break;
            case 7:
                SharedUiComponents.safePop(navigator);
                break;
            case 8:
                SharedUiComponents.safePop(navigator);
                break;
            case 9:
                SharedUiComponents.safePop(navigator);
                break;
            case 10:
                // Fixed route strings must match destinations registered in the navigation graph,
                // or navigate cannot resolve them.
                navigator.navigate("notification_settings");
                break;
            case 11:
                SharedUiComponents.safePop(navigator);
                break;
            case 12:
                // The type query parameter picks which archive opens; kind 15 passes hotspot
                // instead of usermanager.
                navigator.navigate("pdf_archive?type=usermanager");
                break;
            case 13:
                navigator.navigate("template_gallery");
                break;
            case 14:
                navigator.navigate("template_gallery");
                break;
            case 15:
                navigator.navigate("pdf_archive?type=hotspot");
                break;
            case 16:
                navigator.navigate("template_gallery");
                break;
            case 17:
                SharedUiComponents.safePop(navigator);
                break;
            case 18:
                SharedUiComponents.safePop(navigator);
                break;
            case 19:
                SharedUiComponents.safePop(navigator);
                break;
            case 20:
                SharedUiComponents.safePop(navigator);
                break;
            // Any kind not listed, including negative values and values above 20, pops the back
            // stack.
            default:
                SharedUiComponents.safePop(navigator);
                break;
        }
        return Unit.INSTANCE;
    }
}
