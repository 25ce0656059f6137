/*
 * Renders one line naming where a rogue DHCP server was seen. It reads the evidence's IP address
 * and physical port and replaces either one that is null with the unknown-value string. Both then
 * fill the formatted source string, shown in semibold label-large text. The body skips itself when
 * the changed bits and the Composer allow.
 */
package ui.diagnostics;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.router.RogueDhcpServerEvidence;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RogueDhcpSourceText implements Function2 {
    public final RogueDhcpServerEvidence info;

    public RogueDhcpSourceText(RogueDhcpServerEvidence info) {
        this.info = info;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727665231, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.RogueDhcpSimpleResultCard.<anonymous>.<anonymous>.<anonymous> (DiagnosisScreen.kt:792)");
            }
            RogueDhcpServerEvidence rogueDhcpServerEvidence = this.info;
            String ipAddress = rogueDhcpServerEvidence.getIpAddress();
            // stringResource is composable and is called only on the null path, so each fallback
            // sits in its own replace group. The group keeps the slot layout stable whether or not
            // the branch runs.
            composer.startReplaceGroup(1539406820);
            if (ipAddress == null) {
                ipAddress = StringResources_androidKt.stringResource(R.string.w3_rogue_unknown_value, composer, 0);
            }
            composer.endReplaceGroup();
            String physicalPort = rogueDhcpServerEvidence.getPhysicalPort();
            composer.startReplaceGroup(1539409799);
            if (physicalPort == null) {
                physicalPort = StringResources_androidKt.stringResource(R.string.w3_rogue_unknown_value, composer, 0);
            }
            composer.endReplaceGroup();
            // Format arguments go in fixed order: address, then port. For example, with a null
            // address and a port of "ether2", the first argument becomes the unknown-value text
            // and the second stays "ether2".
            String sourceText = StringResources_androidKt.stringResource(R.string.w3_rogue_simple_source, new Object[]{ipAddress, physicalPort}, composer, 0);
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, 12f, 9f);
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            // The text style comes from MaterialTheme's labelLarge typography, and
            // FontWeight.SemiBold is passed separately alongside it.
            TextKt.Text__4IGK_g(sourceText, modifier, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge(), composer, 196656, 0, 65500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
