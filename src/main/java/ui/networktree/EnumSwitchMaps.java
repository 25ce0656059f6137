/*
 * Builds lookup tables at class initialization that turn enum ordinals into fixed case numbers for
 * switch statements. One table covers DeviceReachabilityStatus and one covers NetworkDeviceRole,
 * and both are published as static fields. A third table over NodeCategory is filled in the same
 * static block. Each entry is written inside its own try, so a constant missing at run time raises
 * NoSuchFieldError only for that entry. The other entries are still set, and the missing one's
 * slot stays 0.
 */
package ui.networktree;

import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus;
import com.galnemex.mikrotik.data.model.NetworkDeviceRole;

import topology.NodeCategory;
import topology.NodeCategoryCompanion;

public abstract class EnumSwitchMaps {
    /**
     * Holds ONLINE as 1, OFFLINE as 2 and UNKNOWN as 3, indexed by ordinal. Any other status
     * ordinal reads 0, which matches none of these numbers.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$DeviceReachabilityStatus;
    /**
     * Holds GATEWAY as 1, ACCESS_POINT as 2, STATION as 3, BRIDGE as 4, CLIENT as 5 and UNKNOWN as
     * 6. The array length equals the role count, so any index taken from ordinal() fits.
     */
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$NetworkDeviceRole;

    static {
        int[] statusMap = new int[DeviceReachabilityStatus.values().length];
        try {
            statusMap[DeviceReachabilityStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DeviceReachabilityStatus.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[DeviceReachabilityStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galnemex$mikrotik$data$model$DeviceReachabilityStatus = statusMap;
        // Filled but never published; reading the companion only forces the enum's class initialization.
        int[] categoryMap = new int[NodeCategory.values().length];
        try {
            // Slots here are written at fixed positions 0 to 4 rather than by ordinal(), so
            // NodeCategory needs at least five constants for these writes to stay in range.
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NodeCategoryCompanion companion = NodeCategory.companion;
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NodeCategoryCompanion companion = NodeCategory.companion;
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NodeCategoryCompanion companion = NodeCategory.companion;
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            NodeCategoryCompanion companion = NodeCategory.companion;
            categoryMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from values() at this moment, so a role added to the enum gets a slot that stays 0
        // until an entry is written for it.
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
    }
}
