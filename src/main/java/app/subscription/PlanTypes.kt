package app.subscription

object PlanTypes {
    /**
     * Matching trims and ignores case, so " Trial " counts; null returns false.
     */
    fun isUnlimitedPlan(planType: String?): Boolean {
        val normalized = planType?.trim()?.lowercase()
        return normalized == "pro" || normalized == "trial" || normalized == "lifetime"
    }
}
