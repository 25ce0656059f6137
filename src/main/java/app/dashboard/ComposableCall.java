package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.network2.HotspotHost;
import composelambda.ComposableFunction2;
import composelambda.NodeFactory;
import composelambda.ValueCallback;
import core.FunctionType;
import core.Unit;
import ui.hotspot.HotspotHostsComponents;
import ui.hotspot.HotspotUserEditorDialogKt;
import ui.hotspot.UserForm;

import java.util.List;

/**
 * One composable lambda class serving three call sites; kind picks which constructor filled the
 * fields and so how they are cast back.
 */
public final class ComposableCall implements ComposableFunction2 {
    public final int kind; // 0 = dashboard content, 1 = hotspot host card, 2 = user editor dialog
    public final Object model;
    public final boolean enabled;
    public final NodeFactory action1;
    public final NodeFactory action2;
    /**
     * action3 through action6 are typed Object because their content differs by kind: callbacks,
     * lists, a ValueCallback or a String.
     */
    public final Object action3;
    public final Object action4;
    public final FunctionType action5;
    public final Object action6;
    public final int changedFlags;

    public ComposableCall(DashboardUiState dashboardUiState, boolean enabled, NodeFactory dashboardContentBuilder, NodeFactory refreshCallback, NodeFactory showSheetCallback, NodeFactory onNavigateCallback, NodeFactory toggleCallback, NodeFactory clickableCallback, int changedFlags) {
        this.kind = 0;
        this.model = dashboardUiState;
        this.enabled = enabled;
        this.action1 = dashboardContentBuilder;
        this.action2 = refreshCallback;
        this.action3 = showSheetCallback;
        this.action4 = onNavigateCallback;
        this.action5 = toggleCallback;
        this.action6 = clickableCallback;
        this.changedFlags = changedFlags;
    }

    public ComposableCall(HotspotHost hotspotHost, boolean enabled, NodeFactory hostCard, NodeFactory hostCard2, NodeFactory hostCard3, NodeFactory hostCard4, ComposableFunction2 composableFunction2, NodeFactory hostCard5, int changedFlags) {
        this.kind = 1;
        this.model = hotspotHost;
        this.enabled = enabled;
        this.action1 = hostCard;
        this.action2 = hostCard2;
        this.action3 = hostCard3;
        this.action4 = hostCard4;
        // For hosts, action6 holds the ComposableFunction2 and action5 the last NodeFactory;
        // invoke reads them back in the same slots.
        this.action6 = composableFunction2;
        this.action5 = hostCard5;
        this.changedFlags = changedFlags;
    }

    public ComposableCall(UserForm userForm, boolean enabled, List list, List list2, ValueCallback valueCallback, NodeFactory userEditorDialog, NodeFactory userEditorDialog2, String str, int changedFlags) {
        this.kind = 2;
        this.model = userForm;
        this.enabled = enabled;
        // For the editor, action1 and action2 hold the dialog callbacks, action3 and action4 the
        // two lists, and action6 the string.
        this.action3 = list;
        this.action4 = list2;
        this.action5 = valueCallback;
        this.action1 = userEditorDialog;
        this.action2 = userEditorDialog2;
        this.action6 = str;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object integer) {
        int intValue;
        // The branch must match the constructor that set kind, or the casts below throw
        // ClassCastException.
        if (this.kind != 1) {
            if (this.kind != 2) {
                intValue = ((Integer) integer).intValue();
                // Setting bit 0 forces the restarted call to recompose, and updateChangedFlags
                // turns the stored changed mask into a form fit for the restart.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer = (Composer) obj;
                DashboardUiState dashboardUiState = (DashboardUiState) this.model;
                boolean isEnabled = this.enabled;
                NodeFactory dashboardContentBuilder = this.action1;
                NodeFactory refreshCallback = this.action2;
                NodeFactory showSheetCallback = (NodeFactory) this.action3;
                NodeFactory onNavigateCallback = (NodeFactory) this.action4;
                NodeFactory toggleCallback = (NodeFactory) this.action5;
                NodeFactory clickableCallback = (NodeFactory) this.action6;

                // The flags come last, after the composer, as the composable calling convention
                // requires.
                DashboardContentBuilder.dashboardContent(dashboardUiState, isEnabled, dashboardContentBuilder, refreshCallback, showSheetCallback, onNavigateCallback, toggleCallback, clickableCallback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            intValue = ((Integer) integer).intValue();
            int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            Composer composer2 = (Composer) obj;
            UserForm userForm = (UserForm) this.model;
            boolean isEnabled2 = this.enabled;
            List profiles = (List) this.action3;
            List list = (List) this.action4;
            ValueCallback editorDialog = (ValueCallback) this.action5;
            NodeFactory showEditDialog = this.action1;
            NodeFactory refreshCallback2 = this.action2;
            String str = (String) this.action6;

            HotspotUserEditorDialogKt.userEditorDialog(userForm, isEnabled2, profiles, list, editorDialog, showEditDialog, refreshCallback2, str, composer2, updateChangedFlags2);
            return Unit.INSTANCE;
        }
        intValue = ((Integer) integer).intValue();
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Composer composer3 = (Composer) obj;
        HotspotHost hotspotHost = (HotspotHost) this.model;
        boolean isEnabled3 = this.enabled;
        NodeFactory hostCard = this.action1;
        NodeFactory node = this.action2;
        NodeFactory hostCard2 = (NodeFactory) this.action3;
        NodeFactory deleteNode = (NodeFactory) this.action4;
        ComposableFunction2 updateButton = (ComposableFunction2) this.action6;
        NodeFactory node2 = (NodeFactory) this.action5;

        HotspotHostsComponents.hostCard(hotspotHost, isEnabled3, hostCard, node, hostCard2, deleteNode, updateButton, node2, composer3, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
