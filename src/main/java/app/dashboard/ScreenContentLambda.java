package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restartable lambda for the two query dialogs, which take too many parameters for one changed
 * int; changed covers the first group and changed1 the rest.
 */
public final class ScreenContentLambda implements j8.e_2 {
   public final int variant;
   public final DashboardUiState config;
   public final j8.a_2 actionA;
   public final j8.c_2 lambdaB;
   public final j8.a_2 actionC;
   public final j8.c_2 lambdaD;
   public final j8.a_2 actionE;
   public final j8.a_2 actionF;
   public final j8.c_2 lambdaG;
   public final j8.c_2 lambdaH;
   public final j8.a_2 actionI;
   public final j8.c_2 lambdaJ;
   public final int changed;
   public final int changed1;

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      switch (this.variant) {
         case 0:
            // Only the first flag word gets bit 1 ORed in; changed1 is passed through
            // updateChangedFlags unchanged, as its group holds no force bit.
            DashboardDialogs.queryCardV7Dialog(this.config, this.actionA, this.lambdaB, this.actionC, this.lambdaD, this.actionE, this.actionF, this.lambdaG, this.lambdaH, this.actionI, this.lambdaJ, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
            break;
         // Every variant except 0 draws the older queryCardDialog.
         default:
            DashboardDialogs.queryCardDialog(this.config, this.actionA, this.lambdaB, this.actionC, this.lambdaD, this.actionE, this.actionF, this.lambdaG, this.lambdaH, this.actionI, this.lambdaJ, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
      }

      return v7.y.a;
   }

   public ScreenContentLambda(DashboardUiState config, j8.a_2 actionA, j8.c_2 lambdaB, j8.a_2 actionC, j8.c_2 lambdaD, j8.a_2 actionE, j8.a_2 actionF, j8.c_2 lambdaG, j8.c_2 lambdaH, j8.a_2 actionI, j8.c_2 lambdaJ, int changed, int changed1, int variant) {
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
