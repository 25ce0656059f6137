/*
 * Click action for a subscription plan. When enabled, it records the plan's code as the selected
 * plan on the view model; when disabled, invoking it does nothing.
 */
package app.subscription2;

import app.subscription.PlanDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalOpenAction implements Function0 {
    public final boolean enabled;
    /**
     * Both branches of invoke behave identically, so the mode value does not change the outcome.
     */
    public final int mode;
    public final SubscriptionViewModel owner;
    public final PlanDto source;

    public ConditionalOpenAction(boolean z, SubscriptionViewModel subscriptionViewModel, PlanDto planDto, int i) {
        this.mode = i;
        this.enabled = z;
        this.owner = subscriptionViewModel;
        this.source = planDto;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (this.enabled) {
                    // The plan code is read at click time, not when the action is constructed.
                    String planId = this.source.getCode();
                    this.owner.setSelectedPlan(planId);
                }
                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    String planId = this.source.getCode();
                    this.owner.setSelectedPlan(planId);
                }
                return Unit.INSTANCE;
        }
    }
}
