/*
 * Stores the inputs of one of six form or card composables and replays that call when invoked with
 * a Composer. Each constructor fixes switchIndex itself and spreads its parameters over six
 * untyped slots, plus flag and changedFlags. invoke switches on switchIndex, casts the slots back
 * using the same layout, and calls the matching composable with updateChangedFlags(changedFlags |
 * 1). The layout differs from one constructor to the next, so a constructor and its case must
 * always be edited together. Every branch breaks out to one shared Unit return.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;
import java.util.List;

import app.login.LoginScreenKt;
import app.login.UiState;
import app.network2.DeviceModel;
import app.network2.UserManagerProfile;
import app.settings2.SavedRouter;
import app.ui.common.ColumnSpec;
import app.ui.usermanager.UserManagerConfigEditorDialogs;
import app.ui.usermanager.UserManagerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.about.PrivacyPolicyScreenKt;
import ui.upgrade.RouterOsUpgradeScreenKt;

/**
 * Only the slot name connects what a constructor stores with what its case casts out. For example,
 * index 4 puts a DeviceModel in fifth and a Modifier in third, and case 4 reads them back from
 * exactly those slots.
 */
public final class FormComposable implements Function2 {

    // Selects which composable is re-invoked with the stored arguments.
    public final int switchIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Holds the single boolean each constructor takes. Every case passes it straight through as
     * the composable's boolean parameter.
     */
    public final boolean flag;
    /**
     * Caller's mask. Every case ORs it with 1 before updateChangedFlags, so 4 is passed on as
     * updateChangedFlags(5).
     */
    public final int changedFlags;

    /**
     * Index 3. The only constructor whose parameters fill first through sixth in plain order.
     */
    public FormComposable(
            String dialogTitle,
            String searchLabel,
            String selectAllLabel,
            String confirmLabel,
            List selectedNames,
            ImageVector selectAllIcon,
            boolean disabledSelectAll,
            int changed) {
        switchIndex = 3;
        first = dialogTitle;
        second = searchLabel;
        third = selectAllLabel;
        fourth = confirmLabel;
        fifth = selectedNames;
        sixth = selectAllIcon;
        flag = disabledSelectAll;
        changedFlags = changed;
    }

    /**
     * Index 4. Go by the types rather than the parameter names: the two Strings go to first and
     * second, the DeviceModel to fifth, the Function1 to sixth, the Modifier to third, and the
     * trailing String to fourth.
     */
    public FormComposable(
            String modifier,
            String onResync,
            DeviceModel isLoading,
            Function1 onFormatMoney,
            Modifier onCopyPassword,
            boolean title,
            String passwordOrRate,
            int changed) {
        switchIndex = 4;
        first = modifier;
        second = onResync;
        fifth = isLoading;
        sixth = onFormatMoney;
        third = onCopyPassword;
        flag = title;
        fourth = passwordOrRate;
        changedFlags = changed;
    }

    /**
     * Index 0. usages goes to fifth and onDisplayName, the only Function1, to sixth. The two
     * Function0 callbacks fill third and fourth.
     */
    public FormComposable(
            String title,
            List usages,
            boolean status,
            String listModifier,
            Function0 onTestConnection,
            Function1 onDisplayName,
            Function0 onDeviceType,
            int changed) {
        switchIndex = 0;
        first = title;
        fifth = usages;
        flag = status;
        second = listModifier;
        third = onTestConnection;
        sixth = onDisplayName;
        fourth = onDeviceType;
        changedFlags = changed;
    }

    /**
     * Index 2. statuses goes to fifth and onScheduleInstall to sixth; all three callbacks are
     * Function1.
     */
    public FormComposable(
            List statuses,
            String currentVersion,
            String selectedTarget,
            boolean isLoadingVersions,
            Function1 onScheduleInstall,
            Function1 onSelectTarget,
            Function1 onRefresh,
            int changed) {
        switchIndex = 2;
        fifth = statuses;
        first = currentVersion;
        second = selectedTarget;
        flag = isLoadingVersions;
        sixth = onScheduleInstall;
        third = onSelectTarget;
        fourth = onRefresh;
        changedFlags = changed;
    }

    /**
     * Index 1. columnSpec goes to fifth and onLoginRouter to sixth, while the two Function0
     * formatters take third and fourth.
     */
    public FormComposable(
            SavedRouter router,
            UiState readouts,
            ColumnSpec columnSpec,
            boolean isDark,
            Function0 formatMoney,
            Function0 formatBits,
            Function1 onLoginRouter,
            int changed) {
        switchIndex = 1;
        first = router;
        second = readouts;
        fifth = columnSpec;
        flag = isDark;
        third = formatMoney;
        fourth = formatBits;
        sixth = onLoginRouter;
        changedFlags = changed;
    }

    /**
     * Index 5, which is also served by the default branch. Apart from the boolean, the slots
     * follow parameter order, so onEdit sits in fifth and formatMoney in sixth.
     */
    public FormComposable(
            UserManagerProfile router,
            ArrayList users,
            boolean stats,
            Function0 formatBytes,
            Function0 formatUptime,
            Function0 onEdit,
            Function0 formatMoney,
            int changed) {
        switchIndex = 5;
        this.first = router;
        this.second = users;
        flag = stats;
        this.third = formatBytes;
        this.fourth = formatUptime;
        this.fifth = onEdit;
        this.sixth = formatMoney;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object input, Object param) {
        // Any switchIndex other than 0 to 4 falls to the default branch, which expects the index-5
        // layout.
        switch (switchIndex) {
            case 0: {
                String title = (String) first;
                List usages = (List) fifth;
                boolean status = flag;
                String listModifier = (String) second;
                Function0 onTestConnection = (Function0) third;
                Function1 onDisplayName = (Function1) sixth;
                Function0 onDeviceType = (Function0) fourth;
                Composer composer = (Composer) input;
                ((Integer) param).intValue();
                // param was unboxed just above only for its cast and null check, and its value is
                // dropped. The flags passed on come only from the stored mask.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DashboardDialogs.trafficInterfacePickerDialog(
                        title,
                        usages,
                        status,
                        listModifier,
                        onTestConnection,
                        onDisplayName,
                        onDeviceType,
                        composer,
                        updatedChanged
                );
                // break instead of return, so all cases share the single Unit return at the end.
                break;
            }
            case 1: {
                SavedRouter router = (SavedRouter) first;
                UiState readouts = (UiState) second;
                ColumnSpec columnSpec = (ColumnSpec) fifth;
                boolean isDark = flag;
                Function0 formatMoney = (Function0) third;
                Function0 formatBits = (Function0) fourth;
                Function1 onLoginRouter = (Function1) sixth;
                Composer composer = (Composer) input;
                ((Integer) param).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Arguments are passed in the constructor's parameter order, not slot order, so
                // fifth (columnSpec) comes third here.
                LoginScreenKt.loginRouterBranchItem(
                        router,
                        readouts,
                        columnSpec,
                        isDark,
                        formatMoney,
                        formatBits,
                        onLoginRouter,
                        composer,
                        updatedChanged
                );
                break;
            }
            case 2: {
                List statuses = (List) fifth;
                String currentVersion = (String) first;
                String selectedTarget = (String) second;
                boolean loading = flag;
                Function1 onScheduleInstall = (Function1) sixth;
                Function1 onSelectTarget = (Function1) third;
                Function1 onRefresh = (Function1) fourth;
                Composer composer = (Composer) input;
                ((Integer) param).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // statuses comes from fifth but is passed first, matching versionSelectionCard's
                // parameter order.
                RouterOsUpgradeScreenKt.versionSelectionCard(
                        statuses,
                        currentVersion,
                        selectedTarget,
                        loading,
                        onScheduleInstall,
                        onSelectTarget,
                        onRefresh,
                        composer,
                        updatedChanged
                );
                break;
            }
            case 3: {
                String dialogTitle = (String) first;
                String searchLabel = (String) second;
                String selectAllLabel = (String) third;
                String confirmLabel = (String) fourth;
                List selectedNames = (List) fifth;
                ImageVector selectAllIcon = (ImageVector) sixth;
                Composer composer = (Composer) input;
                ((Integer) param).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // flag is read directly from the field here instead of a local, which has the same
                // effect.
                PrivacyPolicyScreenKt.legalDocumentHero(
                        dialogTitle,
                        searchLabel,
                        selectAllLabel,
                        confirmLabel,
                        selectedNames,
                        selectAllIcon,
                        flag,
                        composer,
                        updatedChanged
                );
                break;
            }
            case 4: {
                String modifier = (String) first;
                String onResync = (String) second;
                DeviceModel isLoading = (DeviceModel) fifth;
                Function1 onFormatMoney = (Function1) sixth;
                Modifier onCopyPassword = (Modifier) third;
                String title = (String) fourth;
                Composer composer = (Composer) input;
                ((Integer) param).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                UserManagerConfigEditorDialogs.QuantityField(
                        modifier,
                        onResync,
                        isLoading,
                        onFormatMoney,
                        onCopyPassword,
                        flag,
                        title,
                        composer,
                        updatedChanged
                );
                break;
            }
            default: {
                UserManagerProfile router = (UserManagerProfile) first;
                // second is cast to ArrayList, so a List of another class stored for index 5 fails
                // here.
                ArrayList users = (ArrayList) second;
                Function0 formatBytes = (Function0) third;
                Function0 formatUptime = (Function0) fourth;
                Function0 onEdit = (Function0) fifth;
                Function0 formatMoney = (Function0) sixth;
                Composer composer = (Composer) input;
                ((Integer) param).getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // flag goes in third position, between users and formatBytes, as in the index-5
                // constructor.
                UserManagerScreenKt.profileCard(
                        router,
                        users,
                        flag,
                        formatBytes,
                        formatUptime,
                        onEdit,
                        formatMoney,
                        composer,
                        updatedChanged
                );
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
