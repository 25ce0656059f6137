/*
 * Holds a renewal profile option as a name and a reference.
 */
package app.dashboard

internal data class CardRenewalProfileOption(
    val name: String,
    val reference: String,
)
