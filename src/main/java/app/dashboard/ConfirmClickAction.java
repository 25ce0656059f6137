/*
 * Click handler that first closes a dialog by setting dialogOpen to false, then passes the
 * captured item's id to onConfirm. onConfirm runs only when both enabled and isLoading are false.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.settings2.SavedRouter;
import kotlin.Unit;

public final class ConfirmClickAction implements Function0 {
   public final boolean enabled;
   public final boolean isLoading;
   public final Function1 onConfirm;
   public final SavedRouter item;
   public final MutableState dialogOpen;

   public ConfirmClickAction(boolean enabled, boolean isLoading, Function1 onConfirm, SavedRouter item, MutableState dialogOpen) {
      super();
      this.enabled = enabled;
      this.isLoading = isLoading;
      this.onConfirm = onConfirm;
      this.item = item;
      this.dialogOpen = dialogOpen;
   }

   @Override
   public final Object invoke() {
      // The dialog closes on every invocation, before the flag check, so it also closes when
      // onConfirm is skipped.
      this.dialogOpen.setValue(Boolean.FALSE);
      if (!this.enabled && !this.isLoading) {
         String id = this.item.getId();
         this.onConfirm.invoke(id);
      }

      // Function0 must return a value, so Unit is returned whichever path ran.
      return Unit.INSTANCE;
   }
}
