/*
 * Captures a DashboardUiState, ten callbacks and two flag ints. When invoked with a Composer, it
 * forwards all of them to one of two DashboardDialogs query card calls chosen by variant: 0
 * selects queryCardV7Dialog, and any other value selects queryCardDialog. Both calls take the same
 * arguments in the same order, so only the chosen dialog differs.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
   public final int variant;
   /**
    * The field names A through J mark argument position, and the dialog receives them in that
    * alphabetical order.
    */
   public final DashboardUiState config;
   public final Function0 actionA;
   public final Function1 lambdaB;
   public final Function0 actionC;
   public final Function1 lambdaD;
   public final Function0 actionE;
   public final Function0 actionF;
   public final Function1 lambdaG;
   public final Function1 lambdaH;
   public final Function0 actionI;
   public final Function1 lambdaJ;
   /**
    * Two flag words are kept because both targets take two. Only this first one gets bit 0 forced
    * on in invoke.
    */
   public final int changed;
   public final int changed1;

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.variant) {
         case 0:
            // changed1 goes through updateChangedFlags without the OR. With changed = 4 and
            // changed1 = 4, the updates are applied to 5 and 4 respectively.
            DashboardDialogs.queryCardV7Dialog(this.config, this.actionA, this.lambdaB, this.actionC, this.lambdaD, this.actionE, this.actionF, this.lambdaG, this.lambdaH, this.actionI, this.lambdaJ, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
            break;
         // Any variant other than 0, negatives included, selects queryCardDialog.
         default:
            DashboardDialogs.queryCardDialog(this.config, this.actionA, this.lambdaB, this.actionC, this.lambdaD, this.actionE, this.actionF, this.lambdaG, this.lambdaH, this.actionI, this.lambdaJ, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
      }

      return Unit.INSTANCE;
   }

   /**
    * Each parameter is stored in the field of the same name, so the construction order and the
    * order passed to the dialog match exactly.
    */
   public ScreenContentLambda(DashboardUiState config, Function0 actionA, Function1 lambdaB, Function0 actionC, Function1 lambdaD, Function0 actionE, Function0 actionF, Function1 lambdaG, Function1 lambdaH, Function0 actionI, Function1 lambdaJ, int changed, int changed1, int variant) {
      this.variant = variant;
      this.config = config;
      this.actionA = actionA;
      this.lambdaB = lambdaB;
      this.actionC = actionC;
      this.lambdaD = lambdaD;
      this.actionE = actionE;
      this.actionF = actionF;
      this.lambdaG = lambdaG;
      this.lambdaH = lambdaH;
      this.actionI = actionI;
      this.lambdaJ = lambdaJ;
      this.changed = changed;
      this.changed1 = changed1;
   }
}
