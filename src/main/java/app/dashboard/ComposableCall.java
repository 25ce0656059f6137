/*
 * Packages one of three composable calls with their arguments into a single Function2 that is
 * later invoked with a Composer and an Integer. Each constructor fixes kind and stores its model,
 * enabled flag and callbacks in the shared untyped slots model and action1 to action6. invoke
 * branches on kind, casts the slots back to the types that constructor stored, and forwards them
 * to the dashboard content, the hotspot host card or the user editor dialog. The slot-to-type
 * mapping in each constructor must match the casts in invoke, or invoke fails with a
 * ClassCastException.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.network2.HotspotHost;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import core.FunctionType;
import kotlin.Unit;
import ui.hotspot.HotspotHostsComponents;
import ui.hotspot.HotspotUserEditorDialogKt;
import ui.hotspot.UserForm;

import java.util.List;

public final class ComposableCall implements Function2 {
    public final int kind; // 0 = dashboard content, 1 = hotspot host card, 2 = user editor dialog
    /**
     * Holds a DashboardUiState, HotspotHost or UserForm depending on kind, and invoke casts it
     * back to the matching type.
     */
    public final Object model;
    public final boolean enabled;
    public final Function0 action1;
    public final Function0 action2;
    /**
     * Typed Object because its content varies by kind: a Function0 for kinds 0 and 1, and a List
     * for kind 2.
     */
    public final Object action3;
    public final Object action4;
    public final Object action5;
    /**
     * action6 holds a Function0 for kind 0, a Function2 for kind 1 and a String for kind 2.
     */
    public final Object action6;
    public final int changedFlags;

    public ComposableCall(DashboardUiState dashboardUiState, boolean enabled, Function0 dashboardContentBuilder, Function0 refreshCallback, Function0 showSheetCallback, Function0 onNavigateCallback, Function0 toggleCallback, Function0 clickableCallback, int changedFlags) {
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

    public ComposableCall(HotspotHost hotspotHost, boolean enabled, Function0 hostCard, Function0 hostCard2, Function0 hostCard3, Function0 hostCard4, Function2 composableFunction2, Function0 hostCard5, int changedFlags) {
        this.kind = 1;
        this.model = hotspotHost;
        this.enabled = enabled;
        this.action1 = hostCard;
        this.action2 = hostCard2;
        this.action3 = hostCard3;
        this.action4 = hostCard4;
        // The Function2 goes into action6 and the last Function0 into action5, which is not the
        // parameter order; invoke reads them back from those same slots.
        this.action6 = composableFunction2;
        this.action5 = hostCard5;
        this.changedFlags = changedFlags;
    }

    /**
     * The two lists land in action3 and action4, the Function1 in action5 and the String in
     * action6, while the two Function0 values take action1 and action2.
     */
    public ComposableCall(UserForm userForm, boolean enabled, List list, List list2, Function1 valueCallback, Function0 userEditorDialog, Function0 userEditorDialog2, String str, int changedFlags) {
        this.kind = 2;
        this.model = userForm;
        this.enabled = enabled;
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
        // Any kind other than 1 or 2 falls through to the dashboard branch, which is the value 0
        // set by the first constructor.
        if (this.kind != 1) {
            if (this.kind != 2) {
                intValue = ((Integer) integer).intValue();
                // The captured flags get their lowest bit set before updateChangedFlags, and the
                // result is passed as the callee's changed argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Composer composer = (Composer) obj;
                DashboardUiState dashboardUiState = (DashboardUiState) this.model;
                boolean isEnabled = this.enabled;
                Function0 dashboardContentBuilder = this.action1;
                Function0 refreshCallback = this.action2;
                Function0 showSheetCallback = (Function0) this.action3;
                Function0 onNavigateCallback = (Function0) this.action4;
                Function0 toggleCallback = (Function0) this.action5;
                Function0 clickableCallback = (Function0) this.action6;

                // Arguments are forwarded in the same order the first constructor received them,
                // followed by the composer and the recomputed flags.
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
            Function1 editorDialog = (Function1) this.action5;
            Function0 showEditDialog = this.action1;
            Function0 refreshCallback2 = this.action2;
            String str = (String) this.action6;

            HotspotUserEditorDialogKt.userEditorDialog(userForm, isEnabled2, profiles, list, editorDialog, showEditDialog, refreshCallback2, str, composer2, updateChangedFlags2);
            return Unit.INSTANCE;
        }
        intValue = ((Integer) integer).intValue();
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Composer composer3 = (Composer) obj;
        HotspotHost hotspotHost = (HotspotHost) this.model;
        boolean isEnabled3 = this.enabled;
        Function0 hostCard = this.action1;
        Function0 node = this.action2;
        Function0 hostCard2 = (Function0) this.action3;
        Function0 deleteNode = (Function0) this.action4;
        // action6 is cast to Function2 here because the second constructor stored
        // composableFunction2 there.
        Function2 updateButton = (Function2) this.action6;
        Function0 node2 = (Function0) this.action5;

        HotspotHostsComponents.hostCard(hotspotHost, isEnabled3, hostCard, node, hostCard2, deleteNode, updateButton, node2, composer3, updateChangedFlags3);
        return Unit.INSTANCE;
    }
}
