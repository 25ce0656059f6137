/*
 * Draws one of two small pieces of UI, chosen by which constructor built the object. The
 * constructor taking the function first sets kind 0, which shows text produced by applying
 * labelFor to value. The constructor taking the string first sets kind 1, which shows an icon
 * button only when value is not blank. In that case the button's action is built from labelFor and
 * is remembered.
 */
package app.ui.customers;

import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.text.StringsKt;
import app.ui.bridge.BooleanCallback;
import app.ui.queue.QueueComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceChoiceLambda implements Function2 {
   /**
    * Set only by the constructors: 0 means text label, and 1 means an optional icon button.
    */
   public final int kind;
   public final Function1 labelFor;
   public final String value;

   /**
    * Argument order (function, string) selects kind 0; swapping the order selects kind 1 instead.
    */
   public DeviceChoiceLambda(Function1 labelFor, String value) {
      this.kind = 0;
      this.labelFor = labelFor;
      this.value = value;
   }

   /**
    * Argument order (string, function) selects kind 1, the conditional icon button.
    */
   public DeviceChoiceLambda(String value, Function1 labelFor) {
      this.kind = 1;
      this.value = value;
      this.labelFor = labelFor;
   }

   @Override
   public final Object invoke(Object composerArg, Object arg2) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int intValue = ((Number)arg2).intValue();
            // Skips when the low two bits are 2 and the composer can skip; otherwise it draws.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(
                     -360723906,
                     intValue,
                     -1,
                     "com.galnemex.mikrotik.ui.customers.DeviceChoice.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeviceCustomerDialog.kt:255)"
                  );
               }

               // The label is recomputed on each run by calling labelFor with value; the result is
               // cast to String, so labelFor must return a String.
               TextKt.Text__4IGK_g(
                  (String)this.labelFor.invoke(this.value),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  null,
                  composer,
                  0,
                  0,
                  131070
               );
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int intValue = ((Number)arg2).intValue();
            if ((intValue & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-990997012, intValue, -1, "com.galnemex.mikrotik.ui.queue.QueueTopBar.<anonymous>.<anonymous>.<anonymous> (QueueScreen.kt:439)");
               }

               // A blank value, meaning empty or whitespace only such as "  ", draws nothing, so
               // the button appears only for real text.
               if (!StringsKt.isBlank(this.value)) {
                  composer.startReplaceGroup(-798124959);
                  Function1 labelFor = this.labelFor;
                  // The remembered action is keyed on labelFor only, so a change to value alone
                  // keeps the same action instance.
                  boolean changed = composer.changed(labelFor);
                  Object rememberedValue = composer.rememberedValue();
                  // A new BooleanCallback is built on first composition, when the slot is Empty,
                  // or when labelFor changes.
                  if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                     rememberedValue = new BooleanCallback(labelFor, 22);
                     composer.updateRememberedValue(rememberedValue);
                  }

                  Function0 action = (Function0)rememberedValue;
                  composer.endReplaceGroup();
                  // The icon content comes from QueueComposables.topBarActionIcon.
                  IconButtonKt.IconButton(action, null, false, null, null, (Function2) QueueComposables.topBarActionIcon, composer, 196608, 30);
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
