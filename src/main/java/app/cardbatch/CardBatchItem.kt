/*
 * Holds one card's username, optional display name and state; withState returns a changed copy,
 * and toString prints only the state.
 */
package app.cardbatch

data class CardBatchItem(
    val username: String,
    val displayName: String?,
    val state: ItemState
) {
    fun withState(
        state: ItemState
    ): CardBatchItem {
        return copy(
            state = state
        )
    }

    override fun toString(): String {
        return "CardBatchItem(" +
                "state=$state" +
                ")"
    }
}
