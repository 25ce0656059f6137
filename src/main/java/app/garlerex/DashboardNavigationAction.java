package app.garlerex;

import app.routes.Clipboard;

import app.ui.common.SharedUiComponents;

import ui.accesspoints.MappingLambda;

/**
 * Navigation action; kind selects the destination or a back pop on the navigator.
 */
public final class DashboardNavigationAction implements j8.a_2 {
    public final int kind;
    public final o1.y navigator;

    public DashboardNavigationAction(o1.y navController, int i) {
        this.kind = i;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 reads the clipboard text and hands it to the navigator along with mapping
                // 26.
                String text = Clipboard.text(null);
                MappingLambda mapping = new MappingLambda(26);
                navigator.c(mapping, text);
                break;
            case 1:
                SharedUiComponents.popBack(navigator);
                break;
            case 2:
                SharedUiComponents.popBack(navigator);
                break;
            case 3:
                // Kind 3 calls the navigator's e() directly instead of using popBack.
                navigator.e();
                break;
            case 4:
                SharedUiComponents.popBack(navigator);
                break;
            case 5:
                SharedUiComponents.popBack(navigator);
                break;
            case 6:
                SharedUiComponents.popBack(navigator);
                break;
            case 7:
                SharedUiComponents.popBack(navigator);
                break;
            case 8:
                SharedUiComponents.popBack(navigator);
                break;
            case 9:
                SharedUiComponents.popBack(navigator);
                break;
            case 10:
                // Route strings must match the destinations registered in the navigation graph, or
                // navigation fails at runtime.
                o1.y.d(navigator, "notification_settings");
                break;
            case 11:
                SharedUiComponents.popBack(navigator);
                break;
            case 12:
                // The type query argument picks which archive is shown; hotspot uses the same
                // route with a different type.
                o1.y.d(navigator, "pdf_archive?type=usermanager");
                break;
            case 13:
                o1.y.d(navigator, "template_gallery");
                break;
            case 14:
                o1.y.d(navigator, "template_gallery");
                break;
            case 15:
                o1.y.d(navigator, "pdf_archive?type=hotspot");
                break;
            case 16:
                o1.y.d(navigator, "template_gallery");
                break;
            case 17:
                SharedUiComponents.popBack(navigator);
                break;
            case 18:
                SharedUiComponents.popBack(navigator);
                break;
            case 19:
                SharedUiComponents.popBack(navigator);
                break;
            case 20:
                SharedUiComponents.popBack(navigator);
                break;
            // Unlisted kinds pop back, matching most of the explicit cases.
            default:
                SharedUiComponents.popBack(navigator);
                break;
        }
        return v7.y.a;
    }
}
