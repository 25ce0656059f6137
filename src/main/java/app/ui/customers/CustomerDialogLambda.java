/*
 * Holds every argument of CustomerManagementKt.CustomerEditorDialog so that the dialog can be
 * composed again later by calling invoke with a Composer. The constructor captures the values
 * once, and invoke replays them unchanged, adding only the given Composer and two recomputed
 * change masks. Both branches of the kind switch make the same call, so kind does not alter what
 * is drawn.
 */
package app.ui.customers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galnemex.mikrotik.data.db.CustomerProfile;

import java.util.List;

import app.network2.ConnectionMode;
import app.network2.MacDeviceUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomerDialogLambda implements Function2 {
   /**
    * Selects the switch branch in invoke; any value other than 0 falls to the default branch.
    */
   public final int kind;
   public final CustomerProfile profile;
   public final boolean isEditing;
   public final DeviceCustomerPrefill prefill;
   public final List firstList;
   public final List secondList;
   public final Function1 firstCallback;
   public final MacDeviceUser device;
   public final List thirdList;
   public final List fourthList;
   public final ConnectionMode connectionMode;
   public final List fifthList;
   public final Function1 secondCallback;
   public final List sixthList;
   public final String title;
   public final boolean flag;
   public final String subtitle;
   public final String hint;
   public final boolean enabled;
   public final Function0 action;
   public final composelambda.SubmitAction submitAction;
   /**
    * Change mask captured with the arguments; invoke sets its lowest bit before handing it back to
    * the dialog.
    */
   public final int changed;
   /**
    * Second change mask, converted by updateChangedFlags without any bit being set first.
    */
   public final int changedFlags;

   public CustomerDialogLambda(
      CustomerProfile profile,
      boolean isEditing,
      DeviceCustomerPrefill prefill,
      List firstList,
      List secondList,
      Function1 firstCallback,
      MacDeviceUser device,
      List thirdList,
      List fourthList,
      ConnectionMode connectionMode,
      List fifthList,
      Function1 secondCallback,
      List sixthList,
      String title,
      boolean flag,
      String subtitle,
      String hint,
      boolean enabled,
      Function0 action,
      composelambda.SubmitAction submitAction,
      int changed,
      int changedFlags,
      int kind
   ) {
      this.kind = kind;
      this.profile = profile;
      this.isEditing = isEditing;
      this.prefill = prefill;
      this.firstList = firstList;
      this.secondList = secondList;
      this.firstCallback = firstCallback;
      this.device = device;
      this.thirdList = thirdList;
      this.fourthList = fourthList;
      this.connectionMode = connectionMode;
      this.fifthList = fifthList;
      this.secondCallback = secondCallback;
      this.sixthList = sixthList;
      this.title = title;
      this.flag = flag;
      this.subtitle = subtitle;
      this.hint = hint;
      this.enabled = enabled;
      this.action = action;
      this.submitAction = submitAction;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   /**
    * Runs the dialog in the supplied composition; the Composer must come as the first argument and
    * a Number as the second, or the casts throw ClassCastException.
    */
   @Override
   public final Object invoke(Object composerArg, Object arg2) {
      int kind = this.kind;
      Composer composer = (Composer)composerArg;
      switch (kind) {
         case 0: {
            ((Number)arg2).intValue();
            // Bit 0 is OR-ed in before conversion; Compose reads that bit as a request to
            // recompose the call even if its inputs look unchanged. For example, a stored 6
            // (0b110) becomes 7 (0b111).
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
            // The argument order must match CustomerEditorDialog's parameter list exactly, since
            // every field is passed positionally with the Composer and masks last.
            CustomerManagementKt.CustomerEditorDialog(
               this.profile,
               this.isEditing,
               this.prefill,
               this.firstList,
               this.secondList,
               this.firstCallback,
               this.device,
               this.thirdList,
               this.fourthList,
               this.connectionMode,
               this.fifthList,
               this.secondCallback,
               this.sixthList,
               this.title,
               this.flag,
               this.subtitle,
               this.hint,
               this.enabled,
               this.action,
               this.submitAction,
               composer,
               updateChangedFlags,
               updateChangedFlags1
            );
            break;
         }
         default: {
            ((Number)arg2).intValue();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
            CustomerManagementKt.CustomerEditorDialog(
               this.profile,
               this.isEditing,
               this.prefill,
               this.firstList,
               this.secondList,
               this.firstCallback,
               this.device,
               this.thirdList,
               this.fourthList,
               this.connectionMode,
               this.fifthList,
               this.secondCallback,
               this.sixthList,
               this.title,
               this.flag,
               this.subtitle,
               this.hint,
               this.enabled,
               this.action,
               this.submitAction,
               composer,
               updateChangedFlags,
               updateChangedFlags1
            );
            break;
         }
      }

      // Returns Unit because the dialog is drawn as a side effect on the composer, and nothing is
      // handed back.
      return Unit.INSTANCE;
   }
}
