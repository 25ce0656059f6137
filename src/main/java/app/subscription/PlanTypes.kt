package app.subscription

object PlanTypes {
    /**
     * Matching trims and ignores case, so " Trial " counts; null returns false.
     */
    fun isUnlimitedPlan(planType: String?): Boolean {
        val normalized = planType?.trim()?.lowercase()
        return normalized == "pro" || normalized == "trial" || normalized == "lifetime"
    }

    /**
     * True for the plans that unlock the Pro features (remote access and VPN): pro, trial and
     * lifetime, as for isUnlimitedPlan; free and an unknown or missing plan are not Pro.
     */
    fun isPro(planType: String?): Boolean = isUnlimitedPlan(planType)
}
