/*
 * Sets the view model's ledger direction when invoked, choosing DEBIT for cases 0 and 2 and CREDIT
 * for every other case index.
 */
package app.ui.customers;

import com.galnemex.mikrotik.data.db.LedgerDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LedgerDirectionAction implements Function0 {
   public final int caseIndex;
   public final CustomerViewModel viewModel;

   public LedgerDirectionAction(CustomerViewModel viewModel, int caseIndex) {
      this.caseIndex = caseIndex;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // The mapping is 0 and 2 to DEBIT, and 1 and any other value, such as 3 or -1, to CREDIT.
      switch (this.caseIndex) {
         case 0:
            this.viewModel.setLedgerDirection(LedgerDirection.DEBIT);
            break;
         case 1:
            this.viewModel.setLedgerDirection(LedgerDirection.CREDIT);
            break;
         case 2:
            this.viewModel.setLedgerDirection(LedgerDirection.DEBIT);
            break;
         default:
            this.viewModel.setLedgerDirection(LedgerDirection.CREDIT);
      }

      return Unit.INSTANCE;
   }
}
