package app.dashboard;

import app.ui.common.SharedUiComponents;
import composelambda.NodeFactory;
import app.subscription.StateHolderFactory;

/**
 * Maps screenIndex to one navigation action. Several indices share the same action, so changing
 * one case does not affect another index with the same behaviour.
 */
public final class ScreenTrackingAction implements NodeFactory {
   public final int screenIndex;
   public final o1.y navigator;

   public ScreenTrackingAction(o1.y navigator, int screenIndex) {
      this.screenIndex = screenIndex;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      // Indices 0 to 9, 17, 27 and 28 navigate to a route; 10 and 11 call e(); every other index,
      // including negatives and any value above 28, falls to clearIfPresent.
      switch (this.screenIndex) {
         case 0:
            o1.y.d(this.navigator, "alerts");
            return v7.y.a;
         case 1:
            o1.y.d(this.navigator, "remote_access_hub");
            return v7.y.a;
         case 2:
            o1.y.d(this.navigator, "subscription");
            return v7.y.a;
         case 3:
            o1.y.d(this.navigator, "remote_access_hub");
            return v7.y.a;
         case 4:
            o1.y.d(this.navigator, "access_points");
            return v7.y.a;
         case 5:
            o1.y.d(this.navigator, "network_tree");
            return v7.y.a;
         case 6:
            // The login route is reached through c() with an options object built from constant
            // 19, not through d().
            StateHolderFactory loginOptions = new StateHolderFactory(19);
            this.navigator.c(loginOptions, "login");
            return v7.y.a;
         case 7:
            // Same pattern as login, but the options object is built from constant 21.
            StateHolderFactory diagnosisOptions = new StateHolderFactory(21);
            this.navigator.c(diagnosisOptions, "network_diagnosis");
            return v7.y.a;
         case 8:
            o1.y.d(this.navigator, "subscription");
            return v7.y.a;
         case 9:
            o1.y.d(this.navigator, "hotspot_servers");
            return v7.y.a;
         case 10:
            this.navigator.e();
            return v7.y.a;
         case 11:
            this.navigator.e();
            return v7.y.a;
         case 12:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 13:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 14:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 15:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 16:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 17:
            o1.y.d(this.navigator, "import_export");
            return v7.y.a;
         case 18:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 19:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 20:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 21:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 22:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 23:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 24:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 25:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 26:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
         case 27:
            o1.y.d(this.navigator, "forgot_password");
            return v7.y.a;
         case 28:
            o1.y.d(this.navigator, "subscription_public");
            return v7.y.a;
         default:
            SharedUiComponents.clearIfPresent(this.navigator);
            return v7.y.a;
      }
   }
}
