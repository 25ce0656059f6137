/*
 * Holds the arguments of one of six composable calls in untyped Object fields. When invoked as a
 * Function2 with a composer, it casts those fields back and calls that composable again. The kind
 * field picks the target: 0 DashboardDialogsHost, 1 IntentActionCard, 2 NavHierarchyDialog, 3 a
 * ComposableLambdaImpl, 4 SettingCardV7, and any other value RouterMetricsColumn. The three typed
 * constructors fix kind to 1, 4 or 5 and put each argument where that branch reads it. Field names
 * only loosely match their contents: for kind 2 the modifier field carries a LoginViewModel.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.common.DashboardIntent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.dialogs.NavHierarchyKt;
import app.ui.extrasettings.ExtraSettingsV7Kt;
import app.garlerex.GarleRexDashboardScreenKt;
import ui.registration.LoginViewModel;

import java.util.List;
import kotlin.Unit;

// One lambda class shared by several composables; kind selects which one is re-invoked.
public final class DashboardDialogLambda implements Function2 {
   /**
    * Any value outside 0 to 4, including 5 from the third typed constructor, reaches the default
    * branch.
    */
   public final int kind;
   public final Object content;
   public final Object onClick;
   public final Object label;
   public final Object text;
   public final Object callback;
   public final Object modifier;
   /**
    * Recorded at the original call and replayed by every branch except 3 in place of the live
    * changed argument.
    */
   public final int changedFlags;

   /**
    * General constructor with no checks: each argument must already have the type its kind's
    * branch casts it to, or invoke throws ClassCastException at recomposition.
    */
   public DashboardDialogLambda(Object content, Object onClick, Object label, Object text, Object callback, Object modifier, int changedFlags, int kind) {
      super();
      this.kind = kind;
      this.content = content;
      this.onClick = onClick;
      this.label = label;
      this.text = text;
      this.callback = callback;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind 1 for IntentActionCard: here callback holds the DashboardIntent and onClick the click
    * Function0, matching the casts in case 1.
    */
   public DashboardDialogLambda(Modifier modifier, ImageVector content, String label, String text, DashboardIntent callback, Function0 onClick, int changedFlags) {
      super();
      this.kind = 1;
      this.modifier = modifier;
      this.content = content;
      this.label = label;
      this.text = text;
      this.callback = callback;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind 4 for SettingCardV7: content, onClick and label carry its three strings in call order,
    * and text carries the List.
    */
   public DashboardDialogLambda(String content, String onClick, String label, List text, Modifier modifier, Function2 callback, int changedFlags) {
      super();
      this.kind = 4;
      this.content = content;
      this.onClick = onClick;
      this.label = label;
      this.text = text;
      this.modifier = modifier;
      this.callback = callback;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind 5 for RouterMetricsColumn: the List sits in content, the Function1 in callback, and
    * label holds the second Function0.
    */
   public DashboardDialogLambda(Modifier modifier, List content, String text, Function1 callback, Function0 onClick, Function0 label, int changedFlags) {
      super();
      this.kind = 5;
      this.modifier = modifier;
      this.content = content;
      this.text = text;
      this.callback = callback;
      this.onClick = onClick;
      this.label = label;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.kind) {
         case 0:
            DashboardDialogs.DashboardDialogsHost((DashboardUiState)this.content, (Function0)this.onClick, (Function0)this.label, (Function0)this.text, (Function0)this.callback, (Modifier)this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
            DashboardDialogs.IntentActionCard((Modifier)this.modifier, (ImageVector)this.content, (String)this.label, (String)this.text, (DashboardIntent)this.callback, (Function0)this.onClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 2:
            NavHierarchyKt.NavHierarchyDialog((String)this.content, (Function0)this.onClick, (Function0)this.label, (Function0)this.text, (Function0)this.callback, (LoginViewModel)this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 3:
            // Kind 3 forwards every stored field plus the live composer and changed to
            // ComposableLambdaImpl.g and returns that result rather than Unit. Here changed must
            // be an Integer.
            return ComposableLambdaImpl.g((ComposableLambdaImpl)this.content, this.onClick, this.label, this.text, this.callback, this.modifier, this.changedFlags, (Composer)composer, (Integer)changed);
         case 4:
            ExtraSettingsV7Kt.SettingCardV7((String)this.content, (String)this.onClick, (String)this.label, (List)this.text, (Modifier)this.modifier, (Function2)this.callback, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            // Default branch: RouterMetricsColumn takes modifier first, then the List from content
            // and the String from text.
            GarleRexDashboardScreenKt.RouterMetricsColumn((Modifier)this.modifier, (List)this.content, (String)this.text, (Function1)this.callback, (Function0)this.onClick, (Function0)this.label, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
