/*
 * Keeps every argument of DeviceCustomerDialogKt.deviceInput, a text-field style input, so that it
 * can be drawn again with a new Composer. invoke forwards the captured values in their original
 * order, then the Composer, two adjusted change masks and the defaults mask.
 */
package app.ui.customers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldSectionLambda implements Function2 {
   public final String label;
   public final Function1 onValueChange;
   public final String value;
   public final Modifier modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final boolean isError;
   public final boolean isRequired;
   public final int maxLines;
   public final boolean singleLine;
   public final boolean isPassword;
   public final String supportingText;
   public final boolean showClear;
   public final boolean showHelp;
   /**
    * Bit 0 is set on this mask in invoke, forcing the replayed input to recompose.
    */
   public final int changed;
   public final int changedFlags;
   /**
    * Passed on unchanged, unlike the two change masks, which go through updateChangedFlags.
    */
   public final int defaultFlags;

   public FieldSectionLambda(
      String label,
      Function1 onValueChange,
      String value,
      Modifier modifier,
      boolean enabled,
      boolean readOnly,
      boolean isError,
      boolean isRequired,
      int maxLines,
      boolean singleLine,
      boolean isPassword,
      String supportingText,
      boolean showClear,
      boolean showHelp,
      int changed,
      int changedFlags,
      int defaultFlags
   ) {
      this.label = label;
      this.onValueChange = onValueChange;
      this.value = value;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.isError = isError;
      this.isRequired = isRequired;
      this.maxLines = maxLines;
      this.singleLine = singleLine;
      this.isPassword = isPassword;
      this.supportingText = supportingText;
      this.showClear = showClear;
      this.showHelp = showHelp;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * The second argument is cast to Number but otherwise ignored.
    */
   @Override
   public final Object invoke(Object composerArg, Object arg2) {
      Composer composer = (Composer)composerArg;
      ((Number)arg2).intValue();
      // Positional call: the fields must keep deviceInput's parameter order. For example, a stored
      // changed of 2 reaches it as updateChangedFlags(3).
      DeviceCustomerDialogKt.deviceInput(
         this.label,
         this.onValueChange,
         this.value,
         this.modifier,
         this.enabled,
         this.readOnly,
         this.isError,
         this.isRequired,
         this.maxLines,
         this.singleLine,
         this.isPassword,
         this.supportingText,
         this.showClear,
         this.showHelp,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
         RecomposeScopeImplKt.updateChangedFlags(this.changedFlags),
         this.defaultFlags
      );
      return Unit.INSTANCE;
   }
}
