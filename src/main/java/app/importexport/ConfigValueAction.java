package app.importexport;

import ui.accesspoints.StatusFilter;
import ui.accesspoints.UrlScheme;

/**
 * Zero-argument action that hands one fixed value to the callback; the selector chosen at
 * construction decides which value, and every branch returns the unit result.
 */
public final class ConfigValueAction implements j8.a_2 {
    public final j8.c_2 callback;
    public final int selector;

    public ConfigValueAction(j8.c_2 callback, int i) {
        this.selector = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        j8.c_2 valueCallback = this.callback;
        // Selector numbering is positional: callers depend on each number mapping to the same
        // value, so cases must not be reordered or renumbered.
        switch (this.selector) {
            case 0:
                valueCallback.invoke(IpScanUiState.ACCESS_POINTS);
                return v7.y.a;
            case 1:
                valueCallback.invoke(IpScanUiState.AP_DEFAULTS);
                return v7.y.a;
            case 2:
                valueCallback.invoke(IpScanUiState.MANUAL_LINKS);
                return v7.y.a;
            case 3:
                valueCallback.invoke(IpScanUiState.DASHBOARD_SHORTCUTS);
                return v7.y.a;
            case 4:
                valueCallback.invoke(IpScanUiState.BRIDGE_PORT_NAMES);
                return v7.y.a;
            case 5:
                valueCallback.invoke(IpScanUiState.IP_SCAN_RANGES);
                return v7.y.a;
            case 6:
                valueCallback.invoke(IpScanUiState.TELEGRAM);
                return v7.y.a;
            case 7:
                valueCallback.invoke(IpScanUiState.CLOUD_VPN);
                return v7.y.a;
            // Selector 8 deliberately passes null, so the callback must accept a null argument.
            case 8:
                valueCallback.invoke(null);
                return v7.y.a;
            case 9:
                valueCallback.invoke(Boolean.TRUE);
                return v7.y.a;
            case 10:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 11:
                valueCallback.invoke(StatusFilter.ONLINE);
                return v7.y.a;
            case 12:
                valueCallback.invoke(StatusFilter.OFFLINE);
                return v7.y.a;
            case 13:
                valueCallback.invoke(StatusFilter.UNKNOWN);
                return v7.y.a;
            // Selectors 14 and 16 both deliver an empty string; 15 delivers the literal
            // "__OTHER__" marker instead.
            case 14:
                valueCallback.invoke("");
                return v7.y.a;
            case 15:
                valueCallback.invoke("__OTHER__");
                return v7.y.a;
            case 16:
                valueCallback.invoke("");
                return v7.y.a;
            case 17:
                valueCallback.invoke(UrlScheme.HTTP);
                return v7.y.a;
            case 18:
                valueCallback.invoke(UrlScheme.HTTPS);
                return v7.y.a;
            case 19:
                valueCallback.invoke(StatusFilter.ALL);
                return v7.y.a;
            case 20:
                valueCallback.invoke(Boolean.TRUE);
                return v7.y.a;
            case 21:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 22:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 23:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 24:
                valueCallback.invoke(Boolean.TRUE);
                return v7.y.a;
            case 25:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 26:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
            case 27:
                valueCallback.invoke(Boolean.TRUE);
                return v7.y.a;
            case 28:
                valueCallback.invoke(Boolean.TRUE);
                return v7.y.a;
            // Any selector outside 0..28, including negative ones, falls through here and delivers
            // FALSE rather than failing.
            default:
                valueCallback.invoke(Boolean.FALSE);
                return v7.y.a;
        }
    }
}
