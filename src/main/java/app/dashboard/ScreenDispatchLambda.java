/*
 * Replays one of fifteen composables that each take a single string, chosen by kind. They include
 * dashboard dialog rows, a diagnosis card, report, subscriber, upgrade, log, access-point,
 * automation, card-editor, customer and queue elements. Every branch passes the same title and the
 * stored flags with bit 0 set, and returns Unit.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.reports.UsageReportsScreenKt;
import app.ui.customers.DeviceCustomerDialogKt;
import app.ui.logs.LogScreenKt;
import app.ui.queue.QueueComposablesKt;
import app.ui.subscribers.SubscribersScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.AccessPointComposables;
import ui.automation.AutomationCenterScreenKt;
import ui.cardgenerator.ElementPropertiesSheetKt;
import ui.diagnostics.DiagnosisScreenKt;
import ui.upgrade.RouterOsUpgradeScreenKt;

public final class ScreenDispatchLambda implements Function2 {
    public final int kind;
    public final String title;
    public final int flags;

    /**
     * The arguments are text, then flags, then kind, which is not the field order. Swapping the
     * two ints selects a different composable without any error.
     */
    public ScreenDispatchLambda(String str, int i10, int i11) {
        this.kind = i11;
        this.title = str;
        this.flags = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        // Read into a local before the switch. The Integer argument from Compose is unboxed and
        // discarded.
        int kind = this.kind;
        Composer composer = (Composer) p02;
        ((Integer) p12).intValue();
        switch (kind) {
            case 0:
                // Kinds 0 and 1 go to dashboard dialog helpers, and the rest go to composables in
                // other screens.
                DashboardDialogs.diagOk(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                DashboardDialogs.diagAlert(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                DiagnosisScreenKt.RouterContextCard(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                UsageReportsScreenKt.EmptyReportBlock(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                SubscribersScreenKt.RouterLabelPill(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                RouterOsUpgradeScreenKt.warningCard(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                LogScreenKt.logBadge(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                AccessPointComposables.EmptyTabHint(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                AccessPointComposables.ipChip(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                AccessPointComposables.SectionLabel(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                AutomationCenterScreenKt.SourceBox(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                ElementPropertiesSheetKt.sectionLabel(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                DeviceCustomerDialogKt.formSection(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                QueueComposablesKt.queueLabel(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Kind 14 and every value outside 0 to 13, such as -1 or 99, render the queue empty
            // state.
            default:
                QueueComposablesKt.queueEmptyState(this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
