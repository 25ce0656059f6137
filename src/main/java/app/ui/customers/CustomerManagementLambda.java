/*
 * Builds the customer management top bar and the icon button inside it. In the default kind, three
 * slot lambdas are remembered and passed to AdaptiveAppTopBar with theme-based colours. One of
 * those slots is a new instance of this class with kind 0, which receives the same isEditing,
 * validState, viewModel and navigator. That inner instance draws an IconButton whose click action
 * is remembered per input set and then debounced.
 */
package app.ui.customers;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dashboard.ActionCallbacks;
import app.dashboard.ComposeSlotFactory;
import app.navigation2.NavController;
import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

public final class CustomerManagementLambda implements Function2 {
   /**
    * Picks the role: 0 draws the icon button, and any other value draws the whole top bar.
    */
   public final int kind;
   public final boolean isEditing;
   /**
    * Compose State handed to both the title slot and the click action, so they read the same
    * value.
    */
   public final State validState;
   public final CustomerViewModel viewModel;
   public final NavController navigator;

   public CustomerManagementLambda(boolean isEditing, State validState, CustomerViewModel viewModel, NavController navigator, int kind) {
      this.kind = kind;
      this.isEditing = isEditing;
      this.validState = validState;
      this.viewModel = viewModel;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object composerArg, Object arg2) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int intValue = ((Number)arg2).intValue();
            // When the lowest two bits equal 2, the caller reports no relevant change; if the
            // composer also allows skipping, the previous output is reused. For example, 0b10
            // skips, while 0b11 or 0b00 draws again.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Tracing calls come in start/end pairs; both are guarded by the same check so an
               // end is never emitted without a start.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-503592644, intValue, -1, "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous>.<anonymous> (CustomerManagementScreen.kt:175)");
               }

               boolean isEditing = this.isEditing;
               State validState = this.validState;
               CustomerViewModel viewModel = this.viewModel;
               NavController navigator = this.navigator;
               // The replace group encloses the remember block so the cached action has a stable
               // slot in the composition.
               composer.startReplaceGroup(-5598404);
               // All four flags are OR-ed together, so a change in any of isEditing, validState,
               // viewModel or navigator rebuilds the action.
               boolean changed = composer.changed(isEditing);
               boolean changed1 = changed | composer.changed(validState);
               boolean changedInstance = changed1 | composer.changedInstance(viewModel);
               boolean changedInstance1 = changedInstance | composer.changedInstance(navigator);
               Object rememberedValue = composer.rememberedValue();
               // A new ActionCallbacks is created on first composition, when the slot still holds
               // the Empty marker, or after any keyed input changes; otherwise the cached one is
               // reused.
               if (changedInstance1 || rememberedValue == Composer.Companion.getEmpty()) {
                  rememberedValue = new ActionCallbacks(isEditing, viewModel, navigator, validState, 4);
                  composer.updateRememberedValue(rememberedValue);
               }

               Function0 action = (Function0)rememberedValue;
               composer.endReplaceGroup();
               // The click goes through rememberDebouncedClick rather than straight to the action,
               // and the icon is the shared CustomerComposables.emptyStateContent lambda.
               IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(action, composer, 0), null, false, null, null, CustomerComposables.emptyStateContent, composer, 196608, 30);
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
                  ComposerKt.traceEventStart(-1635733376, intValue, -1, "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous> (CustomerManagementScreen.kt:159)");
               }

               boolean isEditing = this.isEditing;
               State validState = this.validState;
               // Title slot, built from the same isEditing and validState that the button's action
               // uses.
               ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(-1003795202, true, new CustomerHeaderContent2(isEditing, validState), composer, 54);
               NavController navigator = this.navigator;
               CustomerViewModel viewModel = this.viewModel;
               // The navigation slot is this class again with kind 0. Its remember key equals the
               // trace id that kind 0 emits.
               ComposableLambda iconButtonContent = ComposableLambdaKt.rememberComposableLambda(-503592644, true, new CustomerManagementLambda(isEditing, validState, viewModel, navigator, 0), composer, 54);
               // Secondary slot, produced by ComposeSlotFactory from the view model alone.
               ComposableLambda secondaryContent = ComposableLambdaKt.rememberComposableLambda(-142741325, true, new ComposeSlotFactory(viewModel, 13), composer, 54);
               // Only the first colour is set explicitly, to the current theme's surface colour;
               // the remaining four are passed as 0L.
               TopAppBarColors colors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(
                     ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                     0L,
                     0L,
                     0L,
                     0L,
                     composer,
                     TopAppBarDefaults.$stable << 15,
                     30
                  );
               // The three remembered slots fill the title, third and fourth parameters; the
               // second and fifth are passed as null.
               AdaptiveAppTopBarKt.AdaptiveAppTopBar(titleContent, null, iconButtonContent, secondaryContent, null, colors, composer, 3462, 82);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
