/*
 * Turns one of twenty-one composable calls into a reusable Function2 of (Composer, flags). The int
 * id picks the target, and the three Object fields carry that target's first three arguments.
 * invoke ignores its second argument and rebuilds the flags from the stored $$changed. It casts
 * each field to the type the chosen target takes and returns Unit. Which field goes in which
 * position changes from case to case, so anyone building an instance must follow the target's
 * parameter order, not the field names.
 */
package ui.main;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.galnemex.mikrotik.data.db.AccountingSettings;
import com.galnemex.mikrotik.data.db.CustomerProfile;
import com.galnemex.mikrotik.data.db.NotificationEntry;
import com.galnemex.mikrotik.data.model.CardElement;
import com.galnemex.mikrotik.data.model.ColorTheme;

import java.util.List;

import app.topology2.FlatNode;

import app.network2.UserLimitation;

import app.ui.usermanager2.UserManagerComponents;

import ui.alerts.AlertThresholds;
import ui.alerts.AlertsScreenKt;

import ui.automation.AutomationCenterScreenKt;
import ui.automation.AutomationUiState;
import ui.automation.AutomationViewModel;

import ui.networktools.NetworkToolsKt;
import ui.networktools.NetworkToolsViewModel;
import ui.networktools.PingScreenKt;

import ui.networktree.NetworkTreeScreenV2Kt;

import app.ui.notifications.NotificationCenterComponents;

import ui.cardgenerator.AdvancedTemplateEditorScreenKt;
import ui.cardgenerator.CardGeneratorPresenter;
import ui.cardgenerator.CardGeneratorScreenKt;
import ui.cardgenerator.CardGeneratorViewModel;
import ui.cardgenerator.CardPrintUiState;
import ui.cardgenerator.ColorThemePickerKt;
import ui.cardgenerator.HotspotCardGeneratorScreenKt;
import ui.cardgenerator.TemplateEditorViewModel;
import ui.cardgenerator.UiState;

import app.ui.notificationsettings.NotificationSettingsScreenKt;
import app.ui.notificationsettings.NotificationSettingsViewModel;

import app.ui.common.AppDesignSystemKt;

import app.ui.customers.CustomerManagementKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

/**
 * Every field is final, so an instance makes the same call with the same captured arguments each
 * time it is invoked.
 */
public final class ComposeDelegateLambda implements Function2 {
    /**
     * Flags captured from the original call; each invoke passes them on with bit 0 set, for
     * example 6 becomes 7, before updateChangedFlags rewrites them.
     */
    public final int $$changed;
    /**
     * Always passed as the first argument, whatever its type: a String, a UI state, a
     * NavController or a List, depending on id.
     */
    public final Object $item;
    /**
     * Despite its name, this holds a Modifier, a view model, a String, a callback or an
     * ImageVector, among others, depending on id, and it is passed second or third.
     */
    public final Object $navController;
    /**
     * Also typed per case, for example a callback, a PaddingValues, a NavController or a
     * TemplateEditorViewModel; its position likewise varies with id.
     */
    public final Object $onProfileDetails;
    /**
     * Selects the target in invoke; ids 0 to 19 each have their own case, and every other value,
     * negative ones included, reaches the CurrencyDialog branch.
     */
    public final int id;

    // The boolean only tells this overload apart; here the second and third arguments go to the swapped fields.
    public ComposeDelegateLambda(int changed, int id, Object item, Object onProfileDetails, Object navController, boolean overloadMarker) {
        this.id = id;
        this.$item = item;
        this.$onProfileDetails = onProfileDetails;
        this.$navController = navController;
        this.$$changed = changed;
    }

    /**
     * Arguments arrive here in the order item, navController, onProfileDetails; mixing this up
     * with the other constructor swaps the two Object fields, and invoke then throws
     * ClassCastException or passes the wrong value.
     */
    public ComposeDelegateLambda(Object item, Object navController, Object onProfileDetails, int changed, int id) {
        this.id = id;
        this.$item = item;
        this.$navController = navController;
        this.$onProfileDetails = onProfileDetails;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case below casts the fields to its target's types, so a field built for a different
        // id throws ClassCastException at that point.
        Composer composer = (Composer) composerArg;
        switch (this.id) {
            case 0:
                // The field order is swapped here: $navController is the Modifier and goes second,
                // and $onProfileDetails is the Function0 and goes third.
                WorkspaceHub2.workspaceActionCard((WorkspaceActionItem) this.$item, (Modifier) this.$navController, (Function0) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                // Unlike case 0, $onProfileDetails goes second and $navController third, both cast
                // to Function0.
                UserManagerComponents.deleteConfirmDialog((String) this.$item, (Function0) this.$onProfileDetails, (Function0) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                UserManagerComponents.LimitationCard((UserLimitation) this.$item, (Function0) this.$onProfileDetails, (Function0) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 3:
                AlertsScreenKt.ThresholdDialog((AlertThresholds) this.$item, (Function0) this.$onProfileDetails, (Function1) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 4:
                // Here the view model comes from $navController and the Function0 from
                // $onProfileDetails.
                AutomationCenterScreenKt.RecipeLibrary((AutomationUiState) this.$item, (AutomationViewModel) this.$navController, (Function0) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 5:
                NetworkToolsKt.CompactNetworkErrorBanner((String) this.$item, (Function0) this.$onProfileDetails, (Modifier) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 6:
                NetworkToolsKt.NetworkWorkspaceOverviewCard((ui.networktools.UiState) this.$item, (Function1) this.$onProfileDetails, (Modifier) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 7:
                // For this screen $item holds the NavController and $onProfileDetails carries the
                // PaddingValues.
                PingScreenKt.PingScreen((NavController) this.$item, (NetworkToolsViewModel) this.$navController, (PaddingValues) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 8:
                NetworkTreeScreenV2Kt.DeviceNodeCard((FlatNode) this.$item, (String) this.$navController, (Function0) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 9:
                NotificationCenterComponents.NotificationItemCard((NotificationEntry) this.$item, (Function0) this.$onProfileDetails, (Function0) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 10:
                AdvancedTemplateEditorScreenKt.toolbarItem((ImageVector) this.$item, (String) this.$navController, (Function0) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 11:
                AdvancedTemplateEditorScreenKt.elementInspectorPane((CardElement) this.$item, (TemplateEditorViewModel) this.$onProfileDetails, (Modifier) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 12:
                // Case 15 also calls a TemplatePreviewSection, but from a different file with
                // different state and presenter types, so the two ids are not interchangeable.
                CardGeneratorScreenKt.TemplatePreviewSection((UiState) this.$item, (CardGeneratorPresenter) this.$navController, (NavController) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 13:
                CardGeneratorScreenKt.IconSectionCard((String) this.$item, (ImageVector) this.$navController, (Function2) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 14:
                ColorThemePickerKt.ColorThemePicker((ColorTheme) this.$item, (Function1) this.$onProfileDetails, (Modifier) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 15:
                HotspotCardGeneratorScreenKt.TemplatePreviewSection((CardPrintUiState) this.$item, (CardGeneratorViewModel) this.$navController, (NavController) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 16:
                HotspotCardGeneratorScreenKt.HotspotCardGeneratorScreen((NavController) this.$item, (CardGeneratorViewModel) this.$navController, (PaddingValues) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 17:
                NotificationSettingsScreenKt.notificationSettingsBody((app.ui.notificationsettings.UiState) this.$item, (NotificationSettingsViewModel) this.$navController, (PaddingValues) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 18:
                // The cast is to a raw List, so its elements are not checked here; an element of
                // the wrong type fails only later, inside the target.
                AppDesignSystemKt.ScreenSummaryStrip((List) this.$item, (Modifier) this.$navController, (PaddingValues) this.$onProfileDetails, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 19:
                CustomerManagementKt.CustomerHeader((CustomerProfile) this.$item, (Function0) this.$onProfileDetails, (Function0) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Reached by any id outside 0 to 19.
            default:
                CustomerManagementKt.CurrencyDialog((AccountingSettings) this.$item, (Function0) this.$onProfileDetails, (Function2) this.$navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        // Always Unit; none of the targets returns anything the caller needs.
        return Unit.INSTANCE;
    }
}
