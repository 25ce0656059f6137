package app.network2

/**
 * The actual profile is null when the router's read-back had no actual-profile field.
 */
data class CardRenewalReceipt(val username: String, val expectedProfile: String, val actualProfile: String?)
