/*
 * Holds up to four arguments and a flags int. When invoked with a Composer, it runs one of thirty
 * Composer-taking calls chosen by variant, among them dashboard dialogs, report rows, account
 * cards and access point dialogs. Constructors either fix the variant or take it as a parameter,
 * and each stores its arguments in the slot layout that the matching switch case reads back. The
 * Composer comes from the first invoke argument. Every case but one passes the stored flags, with
 * bit 0 set, through RecomposeScopeImplKt.updateChangedFlags and then returns Unit.INSTANCE.
 */
package app.dashboard;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.login.LoginScreenKt;
import app.login.RouterLoginViewModel;
import app.login.UiState;
import app.garlerex.GarleRexDashboardScreenKt;
import app.navigation.AppNavigationKt;
import app.network2.Recipe;
import app.network2.RogueBlockEntry;
import app.reports.ReportSummary;
import app.reports.UsageReportsScreenKt;
import app.search.GlobalSearchSheetKt;
import app.search.SearchEntry;
import app.subscription2.SubscriptionScreenKt;
import app.support.SupportUi;
import app.support.SupportViewModel;
import app.ui.common.InvoiceState;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import app.ui.subscribers.SessionViewModel;
import app.ui.subscribers.SubscribersScreenKt;
import app.ui.usermanager2.UserManagerComponents;
import ui.about.AccountHubScreenKt;
import ui.accesspoints.AccessPointComposables;
import ui.automation.AutomationCenterScreenKt;
import ui.automation.AutomationUiState;
import ui.diagnostics.DiagnosisScreenKt;
import ui.diagnostics.DiagnosticsViewModel;
import ui.hotspot.HostsViewModel2;
import ui.itemactions.ItemActionsKt;
import ui.itemactions.ItemState;
import ui.main.MainScreenKt;
import ui.upgrade.RouterOsUpgradeScreenKt;
import firewall.FirewallScreenKt;
import overlay.CloseableUtils;
import ui.dialogs.NavHierarchyKt;

import com.galnemex.mikrotik.data.model.AccessPointDevice;
import com.galnemex.mikrotik.data.model.RouterOsCapabilities;
import com.galnemex.mikrotik.data.model.RouterUsageType;

import java.util.List;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * All six fields are final and are set only in constructors, so an instance makes the same call
 * with the same references each time it is invoked.
 */
public final class ComposeLambdaRouter implements Function2 {
   /**
    * Selects the switch case in invoke. Values 0 through 28 pick a specific call, and any other
    * value, negatives included, falls through to the default ItemActionsCard call.
    */
   public final int variant;
   /**
    * The four slots are untyped, and their meaning and cast type depend on variant. Their names do
    * not give call position: case 0, for example, passes firstArg, thirdArg, secondArg and
    * fourthArg in that order.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object fourthArg;
   /**
    * Flags handed on to the target. invoke ORs in bit 0 before calling updateChangedFlags, so a
    * stored 0b110 (6) becomes 0b111 (7) first.
    */
   public final int changed;

   /**
    * Fixed to variant 1, the HotspotUserQueryDialog call. The slots are filled in parameter order,
    * which case 1 reads back unchanged.
    */
   public ComposeLambdaRouter(DashboardUiState uiState, Function0 action, Function1 callback, Function0 secondAction, int flags) {
      this.variant = 1;
      this.firstArg = uiState;
      this.secondArg = action;
      this.thirdArg = callback;
      this.fourthArg = secondAction;
      this.changed = flags;
   }

   /**
    * The first argument must be a Composer, or the cast in the selected case fails. The second
    * argument is ignored by every case except case 4.
    */
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            // The icon is read from thirdArg and the two actions from secondArg and fourthArg, so
            // a builder for variant 0 must put the ImageVector in the third slot.
            DashboardComponentsKt.shortcutSlot((String)this.firstArg, (ImageVector)this.thirdArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 1:
            DashboardQueryServiceDialogKt.HotspotUserQueryDialog((DashboardUiState)this.firstArg, (Function0)this.secondArg, (Function1)this.thirdArg, (Function0)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 2:
            ToolbarControls.intRangeControl((Integer)this.firstArg, (Integer)this.thirdArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 3:
            NavHierarchyKt.showContextDialog((String)this.firstArg, (String)this.thirdArg, (Function0)this.secondArg, (Context)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         // firstArg must hold a ComposableLambdaImpl here. This is the only case that forwards
         // invoke's second argument, cast to Integer.
         case 4:
            // Variant 4 returns whatever ComposableLambdaImpl.j returns instead of Unit.INSTANCE, and
            // passes changed unmodified because j receives the raw value.
            return ComposableLambdaImpl.j((ComposableLambdaImpl)this.firstArg, this.thirdArg, this.secondArg, this.fourthArg, this.changed, (Composer)composerArg, (Integer)changedArg);
         case 5:
            DiagnosisScreenKt.DiagnosisScreen((DiagnosticsViewModel)this.thirdArg, (PaddingValues)this.fourthArg, (Function0)this.secondArg, (String)this.firstArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 6:
            // A slot holding the wrong type does not fail when the instance is built. The
            // ClassCastException appears only when invoke runs this case.
            UsageReportsScreenKt.ReportHero((ReportSummary)this.thirdArg, (String)this.firstArg, (String)this.secondArg, (Long)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 7:
            UsageReportsScreenKt.InsightRow((ImageVector)this.thirdArg, (String)this.firstArg, (String)this.secondArg, (String)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 8:
            RogueDhcpScreenKt.BlockEntryRow((RogueBlockEntry)this.thirdArg, (String)this.firstArg, (List)this.secondArg, (Function1)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 9:
            GlobalSearchSheetKt.SearchResultRow((SearchEntry)this.firstArg, (NavController)this.thirdArg, (Function1)this.fourthArg, (Function0)this.secondArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 10:
            FirewallScreenKt.FirewallMultiSelectField((String)this.firstArg, (String)this.thirdArg, (List)this.secondArg, (Function1)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 11:
            // thirdArg is passed without a cast, so variant 11 accepts any object type in that
            // slot.
            CloseableUtils.overlayContent((Boolean)this.firstArg, this.thirdArg, (LifecycleOwner)this.secondArg, (Function1)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 12:
            SubscribersScreenKt.SubscribersScreen((SessionViewModel)this.firstArg, (NavController)this.thirdArg, (PaddingValues)this.secondArg, (RouterOsCapabilities)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 13:
            // The three actions are read as secondArg, fourthArg, thirdArg. A caller using the
            // generic constructors must place them in that arrangement to reach the intended
            // parameters.
            SubscriptionScreenKt.ServerNoticeCard((InvoiceState)this.firstArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Function0)this.thirdArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 14:
            SupportUi.supportThumbnail((SupportViewModel)this.thirdArg, (String)this.firstArg, (String)this.fourthArg, (Function0)this.secondArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 15:
            AppNavigationKt.restrictedUsageTypeRoute((String)this.firstArg, (RouterUsageType)this.thirdArg, (NavController)this.secondArg, (Function2)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 16:
            LoginScreenKt.newConnectionTab((UiState)this.firstArg, (RouterLoginViewModel)this.thirdArg, (Function1)this.fourthArg, (Function0)this.secondArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 17:
            RouterOsUpgradeScreenKt.errorSection((String)this.firstArg, (ui.upgrade.UiState)this.thirdArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 18:
            // All four values are Function0, so misplacing them would pass every cast yet hand
            // each action to a different parameter.
            AccountHubScreenKt.AccountActionsCard((Function0)this.secondArg, (Function0)this.fourthArg, (Function0)this.firstArg, (Function0)this.thirdArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 19:
            AccountHubScreenKt.AccountMetricCard((Modifier)this.secondArg, (ImageVector)this.thirdArg, (String)this.firstArg, (String)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 20:
            AccountHubScreenKt.AccountActionRow((String)this.firstArg, (String)this.fourthArg, (ImageVector)this.thirdArg, (Function0)this.secondArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 21:
            AccessPointComposables.ExternalBrowserDialog((AccessPointDevice)this.firstArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Function0)this.thirdArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 22:
            AccessPointComposables.DefaultCredentialsDialog((String)this.firstArg, (String)this.thirdArg, (Function0)this.secondArg, (Function2)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 23:
            AccessPointComposables.vendorEditDialog((String)this.firstArg, (String)this.thirdArg, (Function0)this.secondArg, (Function1)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 24:
            AccessPointComposables.SettingRow((ImageVector)this.thirdArg, (String)this.firstArg, (String)this.secondArg, (Function2)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 25:
            // The DashboardViewModel comes from thirdArg and the HostsViewModel2 from secondArg,
            // not in slot-name order.
            MainScreenKt.MainScreen((NavController)this.firstArg, (DashboardViewModel)this.thirdArg, (HostsViewModel2)this.secondArg, (RouterUsageType)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 26:
            UserManagerComponents.byteUnitField((String)this.firstArg, (Function1)this.secondArg, (String)this.fourthArg, (ImageVector)this.thirdArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 27:
            GarleRexDashboardScreenKt.MetricRow((String)this.firstArg, (String)this.thirdArg, (Float)this.secondArg, (Float)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         case 28:
            AutomationCenterScreenKt.RecipeEditor((Recipe)this.firstArg, (AutomationUiState)this.thirdArg, (Function0)this.secondArg, (Function3)this.fourthArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
         default:
            // Reached for any variant outside 0 through 28. An unexpected value therefore still
            // renders ItemActionsCard and fails only if the slots do not cast to its types.
            ItemActionsKt.ItemActionsCard((ItemState)this.firstArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Function0)this.thirdArg, (Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
      }
   }

   /**
    * Fixed to variant 5. viewModel goes to thirdArg and text to firstArg so that case 5 hands them
    * to DiagnosisScreen in this constructor's parameter order.
    */
   public ComposeLambdaRouter(DiagnosticsViewModel viewModel, PaddingValues padding, Function0 action, String text, int flags) {
      this.variant = 5;
      this.thirdArg = viewModel;
      this.fourthArg = padding;
      this.secondArg = action;
      this.firstArg = text;
      this.changed = flags;
   }

   /**
    * The generic constructors take the variant from the caller and do no checking. The caller must
    * pick the constructor whose slot layout matches that variant's casts. Here the Function-typed
    * parameter lands in secondArg.
    */
   public ComposeLambdaRouter(Object first, Function second, Object fourth, Object third, int flags, int variant) {
      this.variant = variant;
      this.firstArg = first;
      this.secondArg = second;
      this.fourthArg = fourth;
      this.thirdArg = third;
      this.changed = flags;
   }

   /**
    * Parameter order is first, third, second, fourth. For variant 25, arguments (nav, dashboardVm,
    * hostsVm, usageType) would put dashboardVm in thirdArg and hostsVm in secondArg, which is the
    * layout case 25 casts.
    */
   public ComposeLambdaRouter(Object first, Object third, Object second, Object fourth, int flags, int variant) {
      this.variant = variant;
      this.firstArg = first;
      this.thirdArg = third;
      this.secondArg = second;
      this.fourthArg = fourth;
      this.changed = flags;
   }

   /**
    * Puts the String in firstArg and the leading parameter in thirdArg. This is the layout cases
    * 6, 7, 8 and 24 read, since each passes thirdArg first and firstArg second.
    */
   public ComposeLambdaRouter(Object third, String first, Object second, Object fourth, int flags, int variant) {
      this.variant = variant;
      this.thirdArg = third;
      this.firstArg = first;
      this.secondArg = second;
      this.fourthArg = fourth;
      this.changed = flags;
   }

   /**
    * Stores the Function1 in fourthArg and the Function0 in secondArg, which is where cases 9 and
    * 16 read their callback and action.
    */
   public ComposeLambdaRouter(Object first, Object third, Function1 callback, Function0 action, int flags, int variant) {
      this.variant = variant;
      this.firstArg = first;
      this.thirdArg = third;
      this.fourthArg = callback;
      this.secondArg = action;
      this.changed = flags;
   }

   /**
    * Fixed to variant 14. Case 14 reads thirdArg, firstArg, fourthArg, secondArg, so
    * supportThumbnail receives viewModel, first, second, action in this parameter order.
    */
   public ComposeLambdaRouter(SupportViewModel viewModel, String first, String second, Function0 action, int flags) {
      this.variant = 14;
      this.thirdArg = viewModel;
      this.firstArg = first;
      this.fourthArg = second;
      this.secondArg = action;
      this.changed = flags;
   }

   /**
    * Fixed to variant 19. Case 19 reads secondArg, thirdArg, firstArg, fourthArg, giving
    * AccountMetricCard the modifier, icon, title and value in parameter order.
    */
   public ComposeLambdaRouter(Modifier modifier, ImageVector icon, String title, String value, int flags) {
      this.variant = 19;
      this.secondArg = modifier;
      this.thirdArg = icon;
      this.firstArg = title;
      this.fourthArg = value;
      this.changed = flags;
   }

   /**
    * Fixed to variant 18. first goes to secondArg and third to firstArg, and case 18 reads
    * secondArg, fourthArg, firstArg, thirdArg, so AccountActionsCard gets first, second, third,
    * fourth in order.
    */
   public ComposeLambdaRouter(Function0 first, Function0 second, Function0 third, Function0 fourth, int flags) {
      this.variant = 18;
      this.secondArg = first;
      this.fourthArg = second;
      this.firstArg = third;
      this.thirdArg = fourth;
      this.changed = flags;
   }

   /**
    * Fixed to variant 20. Case 20 reads firstArg, fourthArg, thirdArg, secondArg, so
    * AccountActionRow receives title, subtitle, icon, action in this constructor's order.
    */
   public ComposeLambdaRouter(String title, String subtitle, ImageVector icon, Function0 action, int flags) {
      this.variant = 20;
      this.firstArg = title;
      this.fourthArg = subtitle;
      this.thirdArg = icon;
      this.secondArg = action;
      this.changed = flags;
   }
}
