/*
 * Dispatches one Function2 shape to many different jobs, chosen by the kind field fixed at
 * construction. For most kinds it re-runs a single composable with the captured value, the
 * Composer passed as p0 and the key treated as the caller's changed-flag bitmask, then returns
 * Unit. Kind 2 forwards key and p1 to EffectsKt.a and returns that call's result. Kind 7 does no
 * composing at all: it treats both arguments as Integers and may store them in a
 * DiagnosticsViewModel's state. Any kind outside 0 to 25 falls to the default branch, which
 * expects a Pair array.
 */
package ui.registration;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.backup.ui.BackupScreenKt;
import app.fendevia.FendeViaScreenKt;
import app.login.LoginScreenKt;
import app.reports.UsageReportsScreenKt;
import app.ui.common.AppDesignSystemKt;
import app.ui.common.AppNotificationBannerKt;
import app.ui.customers.CustomerManagementKt;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import app.ui.usermanager.UserManagerScreenKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import ui.networktools.NetworkToolsKt;
import report.ReportState;
import reportui.ReportStateViewKt;
import ui.about.AccountHubScreenKt;
import ui.accesspoints.AccessPointComposables;
import ui.cardgenerator.CardGeneratorScreenKt;
import ui.cardgenerator.TemplateGalleryScreenKt;
import ui.diagnostics.DiagnosisScreenKt;
import ui.diagnostics.DiagnosisState;
import ui.diagnostics.DiagnosticsPanels;
import ui.diagnostics.DiagnosticsViewModel;
import app.ui.queue.QueueComposablesKt;
import ui.upgrade.RouterOsUpgradeScreenKt;

import java.util.Arrays;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Instances never change after construction. The value must have the exact type that the chosen
 * branch casts to, or invoke throws a ClassCastException when it is called rather than when the
 * wrapper is built.
 */
public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 25 are handled explicitly, and every other value,
     * including negatives, reaches the default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: changed flags for the composable branches, a plain int passed
     * through for kind 2, and a request number for kind 7.
     */
    public final int key;
    /**
     * The single captured argument, whose type varies per kind, for example a DiagnosisState for
     * kind 3 or a Pair array for the default branch.
     */
    public final Object value;

    /**
     * Builds the kind-7 callback. The key is the request number that is compared with the view
     * model's requestCounter when the result arrives.
     */
    public ComposeLambdaWrapper(int key, DiagnosticsViewModel diagnosticsViewModel) {
        this.kind = 7;
        this.key = key;
        this.value = diagnosticsViewModel;
    }

    /**
     * Parameters come in the order value, key, kind, unlike the field order, so swapping the two
     * ints silently selects a different branch.
     */
    public ComposeLambdaWrapper(Object value, int key, int kind) {
        this.kind = kind;
        this.value = value;
        this.key = key;
    }

    // Re-invokes the composable selected by kind with the captured value and the restart flags.
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                // OR-ing in 1 sets the lowest bit of the stored flags before updateChangedFlags
                // adjusts them for this call; stored flags of 0b100 become
                // updateChangedFlags(0b101). Every composable branch below repeats this pattern.
                AuthSharedUi.AuthScreenBackdrop((Function3) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ForgotPasswordScreenKt.PasswordResetProgress((ui.registration.CompactStatCellUpdater) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                // Unlike the other branches, the key goes through unchanged, p1 is unboxed as an
                // int argument, and the callee's own result is returned instead of Unit.
                return EffectsKt.a((Function2) this.value, this.key, (androidx.compose.runtime.Composer) p0, ((Integer) p1).intValue());
            case 3:
                DiagnosisScreenKt.LabWorkflowCard((ui.diagnostics.DiagnosisState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                DiagnosisScreenKt.RogueDhcpSimpleResultCard((app.router.RogueDhcpReport) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                DiagnosisScreenKt.RogueChangeStatusCard((app.mikrotik.operation.DeviceItem) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                DiagnosisScreenKt.RogueServerCard((app.router.RogueDhcpServerEvidence) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                // Here p0 and p1 carry two Integers rather than a Composer and flags, and they
                // become the Pair stored in the state.
                Integer first = (Integer) p0;
                Integer second = (Integer) p1;
                DiagnosticsViewModel diagnosticsViewModel = (DiagnosticsViewModel) this.value;
                // Example: a wrapper built with key 3 finds the counter already at 4, sees 3 != 4,
                // and returns without touching the state, so an older, slower response cannot
                // overwrite a newer one.
                int requestCounter = diagnosticsViewModel.requestCounter;
                int i = this.key;
                // Only the latest request may publish its result.
                if (i == requestCounter) {
                    MutableStateFlow mutableStateFlow = diagnosticsViewModel.mutableState;
                    // The mask -65 clears only bit 6 (value 64). That makes copy$default take
                    // the new Pair for that parameter and keep every other field from the current
                    // state.
                    mutableStateFlow.setValue(DiagnosisState.copy$default((DiagnosisState) mutableStateFlow.getValue(), false, null, null, null, null, null, new Pair(first, second), null, false, false, null, null, null, null, null, null, null, null, null, false, null, false, false, null, -65, 1));
                }
                // Unit is returned whether or not the state was updated, so the caller cannot tell
                // a dropped result from a published one.
                return kotlin.Unit.INSTANCE;
            case 8:
                DiagnosticsPanels.MacLoginReportPanel((app.router.MacLoginDiagnosis) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                UsageReportsScreenKt.ReportInsights((app.reports.CardReport) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                RogueDhcpScreenKt.StatusBanner((app.ui.roguedhcp.UiState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                firewall.FirewallScreenKt.ConnectionsList((firewall.FirewallUiState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 12:
                FendeViaScreenKt.liveStatePill((Boolean) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 13:
                LoginScreenKt.loginProgressStepRow((app.login.LoginStep) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 14:
                RouterOsUpgradeScreenKt.routerInfoCard((app.network2.RouterSystemInfo) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 15:
                AccountHubScreenKt.AccountServerStatusInline((app.ui.common.InvoiceState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 16:
                UserManagerScreenKt.profileLimitationBranchCard((app.network2.UserManagerLimitation) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 17:
                ReportStateViewKt.ReportStateView((ReportState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 18:
                AccessPointComposables.RoleMiniChip((com.galnemex.mikrotik.data.model.NetworkDeviceRole) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 19:
                BackupScreenKt.BackupRestorePreviewCard((app.network2.BackupFile) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 20:
                NetworkToolsKt.LiveBandwidthSummary((app.network2.BandwidthTestResult) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 21:
                CardGeneratorScreenKt.ProgressDialog((ui.cardgenerator.UiState) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 22:
                TemplateGalleryScreenKt.TemplateFacts((com.galnemex.mikrotik.data.model.CardTemplate) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 23:
                AppDesignSystemKt.SummaryStatChip((app.ui.common.ScreenSummaryStat) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 24:
                AppNotificationBannerKt.AppNotificationBanner((app.ui.common.NotificationQueue) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            case 25:
                CustomerManagementKt.LedgerTimelineRow((com.galnemex.mikrotik.data.db.CustomerLedgerEntry) this.value, (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
            // Reached for kind 26 and for any other unlisted value, including negative ones; the
            // value must be a Pair array here.
            default:
                Pair[] pairArr = (Pair[]) this.value;
                // Arrays.copyOf hands QueueItems a fresh shallow copy, so the varargs array it
                // receives is not the captured one, though the Pair elements themselves are
                // shared.
                QueueComposablesKt.QueueItems(Arrays.copyOf(pairArr, pairArr.length), (androidx.compose.runtime.Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.key | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
