/*
 * Renders a chip label for a device role: the role is mapped to one of six short localized
 * strings, drawn in the given color at 10 sp semibold with 6 dp by 1 dp padding. The label lookup
 * runs inside its own replaceable group and an inner trace section, both nested in the outer trace
 * section. Both inner sections close before the Text call.
 */
package ui.accesspoints;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.model.NetworkDeviceRole;
import app.navigation.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Chip content showing the short label of a device role. */
public final class RoleShortChip implements Function2 {
    public final long color;
    public final NetworkDeviceRole role;

    public RoleShortChip(NetworkDeviceRole role, long color) {
        this.role = role;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String label;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits equal 2 and the composer is skipping. Otherwise the
        // label is looked up again and drawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(426769500, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.RoleMiniChip.<anonymous> (AccessPointsScreenV2.kt:2193)");
            }
            // Opens a replaceable group around the label choice. The matching endReplaceGroup must
            // run on every path that finishes normally, or the composer's group nesting goes out
            // of balance.
            composer.startReplaceGroup(1032184031);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1032184031, 0, -1, "com.galnemex.mikrotik.ui.accesspoints.roleShortLabel (AccessPointsScreenV2.kt:3213)");
            }
            // The role's ordinal indexes EnumSwitchMaps.networkDeviceRoleMap, and the switch uses
            // the mapped value, not the ordinal. A null role fails on ordinal() with
            // NullPointerException, and a mapped value outside 1 to 6 throws what
            // UiHelpers.newProtoBuilder returns.
            switch (EnumSwitchMaps.networkDeviceRoleMap[this.role.ordinal()]) {
                case 1:
                    // Each branch passes its own key with its resource id, so each alternative is
                    // recorded in the composer under its own key.
                    label = UiHelpers.stringResourceAt(composer, -1926032734, R.string.ap_v2_role_gateway_short, composer, 0);
                    break;
                case 2:
                    label = UiHelpers.stringResourceAt(composer, -1926029913, R.string.ap_v2_role_access_point_short, composer, 0);
                    break;
                case 3:
                    label = UiHelpers.stringResourceAt(composer, -1926027102, R.string.ap_v2_role_station_short, composer, 0);
                    break;
                case 4:
                    label = UiHelpers.stringResourceAt(composer, -1926024479, R.string.ap_v2_role_bridge_short, composer, 0);
                    break;
                case 5:
                    label = UiHelpers.stringResourceAt(composer, -1926021887, R.string.ap_v2_role_client_short, composer, 0);
                    break;
                case 6:
                    label = UiHelpers.stringResourceAt(composer, -1926019262, R.string.ap_v2_role_unknown_short, composer, 0);
                    break;
                default:
                    throw UiHelpers.newProtoBuilder(composer, -1926033768);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // Drawn after the replaceable group has closed, so the Text call sits in the outer
            // group. The 10 sp size and semibold weight override the corresponding values of
            // labelSmall.
            TextKt.Text__4IGK_g(label, PaddingKt.padding_VpY3zN4(Modifier.Companion, 6f, 1f), this.color, TextUnitKt.getSp(10), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 199728, 0, 65488);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
