/*
 * Turns a fixed value into a no-argument action: each instance holds a one-argument callback and a
 * selector, and invoking it hands the callback the value that selector picks, then returns Unit.
 * The values come from several unrelated sets: IpScanUiState constants, StatusFilter and UrlScheme
 * constants, booleans, strings and null. This lets one class back many click handlers that each
 * report a constant. Both fields are final, so repeated calls on one instance deliver the same
 * value each time.
 */
package app.importexport;

import ui.accesspoints.StatusFilter;
import ui.accesspoints.UrlScheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigValueAction implements Function0 {
    /**
     * Receives the chosen value; whatever it returns is ignored, and invoke returns Unit in every
     * case.
     */
    public final Function1 callback;
    /**
     * Picks the value in invoke. 0 to 28 have their own cases, and any other number, negative ones
     * included, falls to the default and sends Boolean.FALSE.
     */
    public final int selector;

    public ConfigValueAction(Function1 callback, int i) {
        this.selector = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Function1 valueCallback = this.callback;
        switch (this.selector) {
            case 0:
                // Selectors 0 to 7 map one-to-one onto IpScanUiState constants, so selector 3
                // sends DASHBOARD_SHORTCUTS.
                valueCallback.invoke(IpScanUiState.ACCESS_POINTS);
                return Unit.INSTANCE;
            case 1:
                valueCallback.invoke(IpScanUiState.AP_DEFAULTS);
                return Unit.INSTANCE;
            case 2:
                valueCallback.invoke(IpScanUiState.MANUAL_LINKS);
                return Unit.INSTANCE;
            case 3:
                valueCallback.invoke(IpScanUiState.DASHBOARD_SHORTCUTS);
                return Unit.INSTANCE;
            case 4:
                valueCallback.invoke(IpScanUiState.BRIDGE_PORT_NAMES);
                return Unit.INSTANCE;
            case 5:
                valueCallback.invoke(IpScanUiState.IP_SCAN_RANGES);
                return Unit.INSTANCE;
            case 6:
                valueCallback.invoke(IpScanUiState.TELEGRAM);
                return Unit.INSTANCE;
            case 7:
                valueCallback.invoke(IpScanUiState.CLOUD_VPN);
                return Unit.INSTANCE;
            case 8:
                // Selector 8 sends null, so a callback used with it must accept a null argument.
                valueCallback.invoke(null);
                return Unit.INSTANCE;
            case 9:
                valueCallback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Selectors 11 to 13 send StatusFilter values; ALL is sent only by selector 19.
                valueCallback.invoke(StatusFilter.ONLINE);
                return Unit.INSTANCE;
            case 12:
                valueCallback.invoke(StatusFilter.OFFLINE);
                return Unit.INSTANCE;
            case 13:
                valueCallback.invoke(StatusFilter.UNKNOWN);
                return Unit.INSTANCE;
            case 14:
                // Selectors 14 and 16 send the same empty string, while 15 sends the literal
                // "__OTHER__", so a callback comparing strings sees only two distinct values from
                // these three.
                valueCallback.invoke("");
                return Unit.INSTANCE;
            case 15:
                valueCallback.invoke("__OTHER__");
                return Unit.INSTANCE;
            case 16:
                valueCallback.invoke("");
                return Unit.INSTANCE;
            case 17:
                valueCallback.invoke(UrlScheme.HTTP);
                return Unit.INSTANCE;
            case 18:
                valueCallback.invoke(UrlScheme.HTTPS);
                return Unit.INSTANCE;
            case 19:
                valueCallback.invoke(StatusFilter.ALL);
                return Unit.INSTANCE;
            case 20:
                // From 20 to 28 each selector sends a boolean, with repeats such as 21, 22 and 23
                // all sending FALSE; the callback sees only the value, so it cannot tell these
                // selectors apart.
                valueCallback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                valueCallback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                valueCallback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                valueCallback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                valueCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
