/*
 * Decides whether a payment is needed from an amount and a plan type.
 */
package app.subscription

object PlanPolicy {
    fun needsPayment(amount: Int, planType: String?): Boolean {
        val planTypeLower = planType?.trim()?.lowercase()
        if (planTypeLower == "pro" || planTypeLower == "trial" || planTypeLower == "lifetime") {
            return false
        }
        
        // Other plans, including a null one, pay only above 500: 500 gives false and 501 gives
        // true.
        return amount > 500
    }
}
