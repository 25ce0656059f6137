package app.ui.usermanager2

/** Which users the users tab lists. */
enum class UserFilter { ALL, ACTIVE, DISABLED }

/** How the users tab orders users; DEFAULT keeps the router's order. */
enum class SortMode { DEFAULT, NAME, GROUP, STATUS, ID }

/** The plans that may run bulk actions: trial, pro and lifetime, in any case; free and unknown may not. */
fun hasProPlan(plan: String): Boolean = plan.trim().lowercase(java.util.Locale.ROOT) in setOf("trial", "pro", "lifetime")
