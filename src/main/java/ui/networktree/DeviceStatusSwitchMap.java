/*
 * Maps each DeviceReachabilityStatus ordinal to a fixed case number: ONLINE to 1, OFFLINE to 2 and
 * UNKNOWN to 3. A switch can then branch on the status by array lookup.
 */
package ui.networktree;

import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus;

public abstract class DeviceStatusSwitchMap {
    public static final int[] $SwitchMap$com$galnemex$mikrotik$data$model$DeviceReachabilityStatus;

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
    }
}
