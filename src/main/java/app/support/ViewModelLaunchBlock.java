/*
 * Coroutine block holding a SupportViewModel that checks the value it is resumed with and then
 * saves the view model's draft. create copies the block for a new completion, invoke runs that
 * copy's body once, and invokeSuspend does the work. kind picks a branch, but all four branches
 * behave the same.
 */
package app.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.accesspoints.ResultUtils;

public final class ViewModelLaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int kind;
   public final SupportViewModel viewModel;

   /**
    * The arity of 2 matches the scope and completion arguments that invoke receives.
    */
   public ViewModelLaunchBlock(SupportViewModel viewModel, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Kinds 0, 1 and 2 are copied unchanged; any other value becomes 3, so a block built with
      // kind 7 yields a copy with kind 3.
      switch (kind) {
         case 0:
            return new ViewModelLaunchBlock(this.viewModel, completion, 0);
         case 1:
            return new ViewModelLaunchBlock(viewModel, completion, 1);
         case 2:
            return new ViewModelLaunchBlock(this.viewModel, completion, 2);
         default:
            return new ViewModelLaunchBlock(this.viewModel, completion, 3);
      }
   }

   /**
    * Each call makes a new block through create and runs its body directly with Unit as the
    * resumed value; whatever the body returns is discarded, and Unit is returned.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      int kind = this.kind;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      ViewModelLaunchBlock Lamb = null;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0:
            Lamb = (ViewModelLaunchBlock) create(coroutineScope, continuation);
            unit = Unit.INSTANCE;
            Lamb.invokeSuspend(unit);
            return unit;
         case 1:
            Lamb = (ViewModelLaunchBlock) create(coroutineScope, continuation);
            unit = Unit.INSTANCE;
            Lamb.invokeSuspend(unit);
            return unit;
         case 2:
            Lamb = (ViewModelLaunchBlock) create(coroutineScope, continuation);
            unit = Unit.INSTANCE;
            Lamb.invokeSuspend(unit);
            return unit;
         default:
            Lamb = (ViewModelLaunchBlock) create(coroutineScope, continuation);
            unit = Unit.INSTANCE;
            Lamb.invokeSuspend(unit);
            return unit;
      }

   }

   /**
    * No branch suspends, so every path returns Unit right after saveDraft; if throwOnFailure
    * throws, saveDraft is skipped and the exception propagates.
    */
   @Override
   public final Object invokeSuspend(Object value) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (kind) {
         case 0:
            ResultUtils.throwOnFailure(value);
            SupportViewModel.saveDraft(this.viewModel);
            return unit;
         case 1:
            ResultUtils.throwOnFailure(value);
            SupportViewModel.saveDraft(this.viewModel);
            return unit;
         case 2:
            ResultUtils.throwOnFailure(value);
            SupportViewModel.saveDraft(this.viewModel);
            return unit;
         default:
            ResultUtils.throwOnFailure(value);
            SupportViewModel.saveDraft(this.viewModel);
            return unit;
      }

   }
}
