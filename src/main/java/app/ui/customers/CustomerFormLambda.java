/*
 * Captures the arguments of CustomerManagementKt.DeviceStatusPanel so that the panel can be drawn
 * again by calling invoke with a Composer. invoke passes every captured value through in order,
 * then appends the Composer and the two change masks after adjusting them for Compose.
 */
package app.ui.customers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import kotlin.Unit;

import app.network2.MacDeviceUser;
import app.network2.MacLoginServer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomerFormLambda implements Function2 {
    public final CustomerProfile profile;
    public final MacDeviceUser device;
    public final MacLoginServer server;
    public final boolean flag;
    public final String title;
    public final boolean enabled;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function1 callback;
    public final Function0 onAction3;
    public final Function0 onAction4;
    /**
     * Mask captured at creation; bit 0 is set in invoke so the replayed panel is forced to
     * recompose.
     */
    public final int changed;
    public final int changedFlags;

    public CustomerFormLambda(
            CustomerProfile profile,
            MacDeviceUser device,
            MacLoginServer server,
            boolean flag,
            String title,
            boolean enabled,
            Function0 onAction1,
            Function0 onAction2,
            Function1 callback,
            Function0 onAction3,
            Function0 onAction4,
            int changed,
            int changedFlags
    ) {
        this.profile = profile;
        this.device = device;
        this.server = server;
        this.flag = flag;
        this.title = title;
        this.enabled = enabled;
        this.onAction1 = onAction1;
        this.onAction2 = onAction2;
        this.callback = callback;
        this.onAction3 = onAction3;
        this.onAction4 = onAction4;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * The first argument must be a Composer and the second a Number; the number is cast but its
     * value is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object arg2) {
        Composer composer = (Composer)composerArg;
        ((Number)arg2).intValue();
        // OR-ing 1 marks the call as forced; for example, a stored 4 becomes 5 before
        // updateChangedFlags converts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        // Positional call, so the field order here must follow DeviceStatusPanel's parameters
        // exactly.
        CustomerManagementKt.DeviceStatusPanel(
                this.profile, this.device, this.server, this.flag, this.title, this.enabled, this.onAction1,
                this.onAction2, this.callback, this.onAction3, this.onAction4, composer,
                updateChangedFlags,
                updateChangedFlags1
        );
        return Unit.INSTANCE;
    }
}
