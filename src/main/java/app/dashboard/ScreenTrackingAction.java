/*
 * Navigation callback bound to one NavController and a fixed screenIndex. Invoking it navigates to
 * a named route, pops the back stack, or calls SharedUiComponents.clearIfPresent on the
 * controller. Several indices share an outcome: 1 and 3 both open remote_access_hub, 2 and 8 both
 * open subscription, and 10 and 11 both pop. Only login (6) and network_diagnosis (7) pass a
 * second navigate argument, a fresh StateHolderFactory built with 19 or 21.
 */
package app.dashboard;

import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function0;
import app.subscription.StateHolderFactory;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class ScreenTrackingAction implements Function0 {
   /**
    * Fixed at construction, so one instance always performs the same action on every click.
    */
   public final int screenIndex;
   public final NavController navigator;

   /**
    * Any int is accepted without a check, since unknown values reach the default branch instead of
    * failing.
    */
   public ScreenTrackingAction(NavController navigator, int screenIndex) {
      this.screenIndex = screenIndex;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      // Indices 0 to 9, 17, 27 and 28 navigate to a route; 10 and 11 pop the back stack; every other index,
      // including negatives and any value above 28, falls to clearIfPresent.
      switch (this.screenIndex) {
         case 0:
            this.navigator.navigate("alerts");
            return Unit.INSTANCE;
         case 1:
            this.navigator.navigate("remote_access_hub");
            return Unit.INSTANCE;
         case 2:
            this.navigator.navigate("subscription");
            return Unit.INSTANCE;
         case 3:
            this.navigator.navigate("remote_access_hub");
            return Unit.INSTANCE;
         case 4:
            this.navigator.navigate("access_points");
            return Unit.INSTANCE;
         case 5:
            this.navigator.navigate("network_tree");
            return Unit.INSTANCE;
         case 6:
            // A new options object is built on each invocation, so repeated clicks never share one
            // instance.
            StateHolderFactory loginOptions = new StateHolderFactory(19);
            this.navigator.navigate("login", loginOptions);
            return Unit.INSTANCE;
         case 7:
            StateHolderFactory diagnosisOptions = new StateHolderFactory(21);
            this.navigator.navigate("network_diagnosis", diagnosisOptions);
            return Unit.INSTANCE;
         case 8:
            this.navigator.navigate("subscription");
            return Unit.INSTANCE;
         case 9:
            this.navigator.navigate("hotspot_servers");
            return Unit.INSTANCE;
         case 10:
            // The boolean popBackStack returns is ignored; the callback returns Unit whether or
            // not anything was popped.
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 11:
            this.navigator.popBackStack();
            return Unit.INSTANCE;
         case 12:
            // Indices 12 to 16 and 18 to 26 make exactly the call the default branch makes.
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 13:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 14:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 15:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 16:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 17:
            this.navigator.navigate("import_export");
            return Unit.INSTANCE;
         case 18:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 19:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 20:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 21:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 22:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 23:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 24:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 25:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 26:
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
         case 27:
            this.navigator.navigate("forgot_password");
            return Unit.INSTANCE;
         case 28:
            this.navigator.navigate("subscription_public");
            return Unit.INSTANCE;
         default:
            // Reached by every index not listed above, for example -1 or 29.
            SharedUiComponents.clearIfPresent(this.navigator);
            return Unit.INSTANCE;
      }
   }
}
