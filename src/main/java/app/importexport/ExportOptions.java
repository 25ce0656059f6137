package app.importexport;

import app.compose.helpers.ComposeHelpers;

/**
 * Immutable set of nine choices for what an export includes. allEnabled and anyEnabled summarise
 * them for the select-all toggle and the empty check, and copy builds a changed set from a bit
 * mask. Equality, hashing and text cover all nine flags in declaration order.
 */
public final class ExportOptions {
    /**
     * Declaration order matters: constructor arguments, copy's mask bits (routers is bit 0,
     * cloudVpn bit 8), hashCode and toString all follow it.
     */
    public final boolean routers;
    public final boolean accessPoints;
    public final boolean apDefaults;
    public final boolean manualLinks;
    public final boolean dashboardShortcuts;
    public final boolean bridgePortNames;
    public final boolean ipScanRanges;
    public final boolean telegram;
    public final boolean cloudVpn;

    public ExportOptions(boolean routers, boolean accessPoints, boolean apDefaults, boolean manualLinks,
                         boolean dashboardShortcuts, boolean bridgePortNames, boolean ipScanRanges,
                         boolean telegram, boolean cloudVpn) {
        this.routers = routers;
        this.accessPoints = accessPoints;
        this.apDefaults = apDefaults;
        this.manualLinks = manualLinks;
        this.dashboardShortcuts = dashboardShortcuts;
        this.bridgePortNames = bridgePortNames;
        this.ipScanRanges = ipScanRanges;
        this.telegram = telegram;
        this.cloudVpn = cloudVpn;
    }

    public boolean getAccessPoints() {
        return accessPoints;
    }

    /**
     * True only when all nine flags are true; ExportActions mode 3 negates it to decide whether
     * the toggle turns everything on or off.
     */
    public final boolean allEnabled() {
        return routers && accessPoints && apDefaults && manualLinks
                && dashboardShortcuts && bridgePortNames && ipScanRanges
                && telegram && cloudVpn;
    }

    /**
     * False only when all nine are false; in that case ExportActions mode 4 shows the
     * select-category message instead of opening the export warning.
     */
    public boolean anyEnabled() {
        return routers || accessPoints || apDefaults || manualLinks
                || dashboardShortcuts || bridgePortNames || ipScanRanges
                || telegram || cloudVpn;
    }

    public boolean getApDefaults() {
        return apDefaults;
    }

    /**
     * Compares flag by flag and stops at the first difference; two instances with the same nine
     * values are equal, consistent with hashCode.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExportOptions)) return false;
        ExportOptions that = (ExportOptions) other;
        if (routers != that.routers) return false;
        if (accessPoints != that.accessPoints) return false;
        if (apDefaults != that.apDefaults) return false;
        if (manualLinks != that.manualLinks) return false;
        if (dashboardShortcuts != that.dashboardShortcuts) return false;
        if (bridgePortNames != that.bridgePortNames) return false;
        if (ipScanRanges != that.ipScanRanges) return false;
        if (telegram != that.telegram) return false;
        return cloudVpn == that.cloudVpn;
    }

    public boolean getBridgePortNames() {
        return bridgePortNames;
    }

    public boolean getCloudVpn() {
        return cloudVpn;
    }

    public boolean getDashboardShortcuts() {
        return dashboardShortcuts;
    }

    public boolean getIpScanRanges() {
        return ipScanRanges;
    }

    public boolean getManualLinks() {
        return manualLinks;
    }

    public boolean getRouters() {
        return routers;
    }

    public boolean getTelegram() {
        return telegram;
    }

    /** Each bit set in mask keeps the corresponding value of options instead of the given one. */
    public static ExportOptions copy(ExportOptions options, boolean routers, boolean accessPoints, boolean apDefaults,
                                     boolean manualLinks, boolean dashboardShortcuts,
                                     boolean bridgePortNames, boolean ipScanRanges,
                                     boolean telegram, boolean cloudVpn, int mask) {
        // e.g. mask 0x1FE keeps bits 1 to 8 from options and takes only the routers argument; mask
        // 0 takes every argument, and mask 0x1FF gives a copy equal to options.
        boolean newRouters = (mask & 1) != 0 ? options.routers : routers;
        boolean newAccessPoints = (mask & 2) != 0 ? options.accessPoints : accessPoints;
        boolean newApDefaults = (mask & 4) != 0 ? options.apDefaults : apDefaults;
        boolean newManualLinks = (mask & 8) != 0 ? options.manualLinks : manualLinks;
        boolean newDashboardShortcuts = (mask & 0x10) != 0 ? options.dashboardShortcuts : dashboardShortcuts;
        boolean newBridgePortNames = (mask & 0x20) != 0 ? options.bridgePortNames : bridgePortNames;
        boolean newIpScanRanges = (mask & 0x40) != 0 ? options.ipScanRanges : ipScanRanges;
        boolean newTelegram = (mask & 0x80) != 0 ? options.telegram : telegram;
        // Mask bits above 0x100 have no effect.
        boolean newCloudVpn = (mask & 0x100) != 0 ? options.cloudVpn : cloudVpn;
        return new ExportOptions(newRouters, newAccessPoints, newApDefaults, newManualLinks,
                newDashboardShortcuts, newBridgePortNames, newIpScanRanges, newTelegram, newCloudVpn);
    }

    public int hashCode() {
        // Starts from routers' hash times 31. The helper calls fold in the middle seven flags with
        // multiplier 31, and cloudVpn's hash is added last without a multiply.
        int result = Boolean.hashCode(routers) * 31;
        result = ComposeHelpers.combineBooleanHash(result, 31, accessPoints);
        result = ComposeHelpers.combineBooleanHash(result, 31, apDefaults);
        result = ComposeHelpers.combineBooleanHash(result, 31, manualLinks);
        result = ComposeHelpers.combineBooleanHash(result, 31, dashboardShortcuts);
        result = ComposeHelpers.combineBooleanHash(result, 31, bridgePortNames);
        result = ComposeHelpers.combineBooleanHash(result, 31, ipScanRanges);
        result = ComposeHelpers.combineBooleanHash(result, 31, telegram);
        return Boolean.hashCode(cloudVpn) + result;
    }

    public String toString() {
        // Output reads ExportOptions(routers=..., accessPoints=..., ...) with all nine flags in
        // declaration order.
        StringBuilder out = new StringBuilder("ExportOptions(routers=");
        out.append(routers);
        out.append(", accessPoints=").append(accessPoints);
        out.append(", apDefaults=");
        // Each line appends one value, a label, a second value and the next label.
        out.append(apDefaults).append(", manualLinks=").append(manualLinks).append(", dashboardShortcuts=");
        out.append(dashboardShortcuts).append(", bridgePortNames=").append(bridgePortNames).append(", ipScanRanges=");
        out.append(ipScanRanges).append(", telegram=").append(telegram).append(", cloudVpn=");
        return out.append(cloudVpn).append(")").toString();
    }
}
