package ui.cardgenerator

/**
 * Immutable config for one card (hotspot user) generation run.
 */
internal data class CardGenerationRequest(
	/** The amount of cards/users. */
	val requestedCount: Int,
	/** Length of a username. */
	val usernameLength: Int,
	val passwordLength: Int?,
	val prefix: String,
	val sharedUsersCount: Int,
	val profileRef: String,
	val customer: String? = null,
	val group: String? = null,
	val includePdf: Boolean = true,
	val batchSize: Int = 100,
	val profileDisplayName: String? = null
)
