/*
 * Builds int lookup tables in a static initializer for switch statements over
 * DiscoveryMethodStatus, DiscoveryOutcome, DiscoverySource, DeviceReachabilityStatus,
 * NetworkDeviceRole, DeviceTypeSource and DeviceSortMode. Each table is indexed by a constant's
 * position and holds a 1-based case number. Each array is sized by its enum's values().length, and
 * any slot that is never assigned stays 0. Every assignment sits in its own try block that
 * swallows NoSuchFieldError, so a missing constant leaves only that slot at 0 instead of failing
 * class initialization.
 */
package ui.accesspoints;

import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus;
import com.galnemex.mikrotik.data.model.DeviceTypeSource;
import com.galnemex.mikrotik.data.model.NetworkDeviceRole;

public abstract class EnumSwitchMaps {
    /**
     * Receives the table built from DeviceReachabilityStatus ordinals in the initializer.
     */
    public static final int[] $SwitchMap$accesspoints$DiscoveryMethodStatus;
    /**
     * Maps NetworkDeviceRole ordinals to 1 through 6 for GATEWAY, ACCESS_POINT, STATION, BRIDGE,
     * CLIENT and UNKNOWN in that order; a role with no entry reads 0.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$NetworkDeviceRole;
    /**
     * Maps DeviceTypeSource ordinals to 1 through 4 for MANUAL, EXPLICIT_SCAN, INFERRED and
     * UNKNOWN.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$DeviceTypeSource;

    static {
        // Some of these maps are filled but never stored in a field
        int[] methodStatusMap = new int[DiscoveryMethodStatus.values().length];
        try {
            // This table is filled by fixed position rather than by ordinal lookup: slot 0 gets 1,
            // slot 1 gets 2 and slot 2 gets 3, so slot i holds i + 1.
            methodStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryMethodStatus methodStatus = DiscoveryMethodStatus.NO_METHODS;
            methodStatusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryMethodStatus methodStatus = DiscoveryMethodStatus.NO_METHODS;
            methodStatusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The DiscoveryOutcome table is also filled by position: slots 0 through 4 get 1 through
        // 5.
        int[] outcomeMap = new int[DiscoveryOutcome.values().length];
        try {
            outcomeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryOutcome outcome = DiscoveryOutcome.SUCCESS;
            outcomeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryOutcome outcome = DiscoveryOutcome.SUCCESS;
            outcomeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryOutcome outcome = DiscoveryOutcome.SUCCESS;
            outcomeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoveryOutcome outcome = DiscoveryOutcome.SUCCESS;
            outcomeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // The DiscoverySource table is likewise positional, with five slots valued 1 through 5.
        int[] sourceMap = new int[DiscoverySource.values().length];
        try {
            sourceMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoverySource source = DiscoverySource.DHCP;
            sourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoverySource source = DiscoverySource.DHCP;
            sourceMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoverySource source = DiscoverySource.DHCP;
            sourceMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DiscoverySource source = DiscoverySource.DHCP;
            sourceMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] reachabilityMap = new int[DeviceReachabilityStatus.values().length];
        try {
            // From here on the indices come from ordinal(), so the table follows the enum's
            // declared order; for example, if OFFLINE has ordinal 1, slot 1 holds 2.
            reachabilityMap[DeviceReachabilityStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reachabilityMap[DeviceReachabilityStatus.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reachabilityMap[DeviceReachabilityStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This field receives the reachability table: ONLINE maps to 1, OFFLINE to 2 and UNKNOWN
        // to 3.
        $SwitchMap$accesspoints$DiscoveryMethodStatus = reachabilityMap;
        int[] roleMap = new int[NetworkDeviceRole.values().length];
        try {
            roleMap[NetworkDeviceRole.GATEWAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[NetworkDeviceRole.ACCESS_POINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[NetworkDeviceRole.STATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[NetworkDeviceRole.BRIDGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[NetworkDeviceRole.CLIENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[NetworkDeviceRole.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnemex$mikrotik$data$model$NetworkDeviceRole = roleMap;
        int[] typeSourceMap = new int[DeviceTypeSource.values().length];
        try {
            typeSourceMap[DeviceTypeSource.MANUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeSourceMap[DeviceTypeSource.EXPLICIT_SCAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeSourceMap[DeviceTypeSource.INFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeSourceMap[DeviceTypeSource.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnemex$mikrotik$data$model$DeviceTypeSource = typeSourceMap;
        // The DeviceSortMode table is positional: slots 0 through 3 get 1 through 4.
        int[] sortModeMap = new int[DeviceSortMode.values().length];
        try {
            sortModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DeviceSortMode sortMode = DeviceSortMode.BY_IP;
            sortModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DeviceSortMode sortMode = DeviceSortMode.BY_IP;
            sortModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DeviceSortMode sortMode = DeviceSortMode.BY_IP;
            sortModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
