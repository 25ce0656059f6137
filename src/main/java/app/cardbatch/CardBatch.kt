/*
 * Holds an immutable snapshot of one card batch: its settings, its per-user items and its progress
 * flags. The init block rejects a blank account, a non-positive requested count and duplicate
 * usernames, so every copy must keep usernames unique. The query methods classify items by
 * ItemState, and markPendingAsUnknown returns a new batch instead of changing this one.
 */
package app.cardbatch

import app.mikrotik.operation.OperationScope
import app.network2.GeneratedUser2

data class CardBatch(
    val scope: OperationScope,
    val accountId: String,
    val backend: BackendKind,
    val requestedCount: Int,
    val profile: String,
    val prefix: String,

    val startTime: Long,

    val items: List<CardBatchItem>,

    val finished: Boolean,
    val auditPersisted: Boolean,

    val artifact: Artifact,

    val label: String?,
    val revision: Long
) {
    init {
        require(
            accountId.isNotBlank() &&
                    requestedCount > 0
        )

        // Usernames must be unique within a batch
        require(
            items.map {
                it.username
            }.toSet().size == items.size
        )
    }

    fun confirmedItems(): List<GeneratedUser2> = items.filter {
        it.state == ItemState.CONFIRMED
    }.map {
        // The item's displayName is passed as the password.
        GeneratedUser2(
            username = it.username,
            password = it.displayName
        )
    }

    fun pendingCount() = items.count {
        it.state in setOf(
            ItemState.SUBMITTED,
            ItemState.CREATED,
            ItemState.UNKNOWN
        )
    }

    fun failedCount() = items.count {
        it.state == ItemState.FAILED
    }

    /**
     * Turns SUBMITTED and CREATED items into UNKNOWN and keeps items in any other state as they
     * are; the copy passes init again because usernames don't change.
     */
    fun markPendingAsUnknown(): CardBatch = copy(
        items = items.map {
            if (
                it.state == ItemState.SUBMITTED ||
                it.state == ItemState.CREATED
            ) {
                it.withState(ItemState.UNKNOWN)
            } else {
                it
            }
        }
    )

    override fun toString(): String {
        val confirmed = confirmedItems().size
        val pending = pendingCount()
        val failed = failedCount()

        // The unknown field shows pendingCount, which counts SUBMITTED and CREATED items as well
        // as UNKNOWN ones; usernames, profile and prefix are left out of the text.
        return "CardBatch(" +
                "backend=$backend, " +
                "requested=$requestedCount, " +
                "confirmed=$confirmed, " +
                "unknown=$pending, " +
                "failed=$failed, " +
                "finished=$finished, " +
                "auditPersisted=$auditPersisted, " +
                "artifact=$artifact" +
                ")"
    }
}
