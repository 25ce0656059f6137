/*
 * Tests CardBatch without storage: its constructor refuses a batch with nothing requested or with
 * a repeated username, and its counters, text form and markPendingAsUnknown are checked on fixed
 * items.
 */
package app.cardbatch

import app.mikrotik.operation.OperationScope
import app.network2.GeneratedUser2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** A card batch's own rules: what it accepts, what counts as done or pending, and what a restart marks unknown. */
class CardBatchTest {

    /**
     * Fills every field but the items with fixed values; the requested count defaults to the item
     * count but at least 1, so only the cases that pass it explicitly change it.
     */
    private fun batch(items: List<CardBatchItem>, requested: Int = items.size.coerceAtLeast(1)) = CardBatch(
        scope = OperationScope("router-1", 3L, "op-1"),
        accountId = "acct",
        backend = BackendKind.UM6,
        requestedCount = requested,
        profile = "1day",
        prefix = "77",
        startTime = 1_000L,
        items = items,
        finished = false,
        auditPersisted = false,
        artifact = Artifact.NONE,
        label = null,
        revision = 5L,
    )

    @Test
    fun refusesBatchesThatCannotBeRightAndCountsItemStates() {
        // Each case must throw IllegalArgumentException; any other exception escapes and fails the
        // test.
        for (bad in listOf(
            { batch(emptyList(), requested = 0) },
            { batch(listOf(CardBatchItem("7701", "a", ItemState.CREATED), CardBatchItem("7701", "b", ItemState.CONFIRMED))) },
        )) {
            try {
                bad()
                fail("must be refused")
            } catch (_: IllegalArgumentException) {
            }
        }

        val b = batch(
            listOf(
                CardBatchItem("7701", "pw1", ItemState.CONFIRMED),
                CardBatchItem("7702", "pw2", ItemState.SUBMITTED),
                CardBatchItem("7703", "pw3", ItemState.CREATED),
                CardBatchItem("7704", "pw4", ItemState.UNKNOWN),
                CardBatchItem("7705", null, ItemState.FAILED),
            ),
        )
        // Only the CONFIRMED item is returned, as a GeneratedUser2 with its name and password.
        assertEquals(listOf(GeneratedUser2("7701", "pw1")), b.confirmedItems())
        // SUBMITTED, CREATED and UNKNOWN count as pending, which the text then shows as unknown=3.
        assertEquals(3, b.pendingCount())
        assertEquals(1, b.failedCount())
        // The text shows counts only, never usernames or passwords.
        val text = b.toString()
        assertTrue(text, text.contains("confirmed=1") && text.contains("unknown=3") && text.contains("failed=1"))
        assertFalse(text, text.contains("7701") || text.contains("pw1") || text.contains("acct"))
    }

    @Test
    fun aRestartLeavesSentCardsUnknown() {
        val b = batch(
            listOf(
                CardBatchItem("7701", "pw1", ItemState.CONFIRMED),
                CardBatchItem("7702", "pw2", ItemState.SUBMITTED),
                CardBatchItem("7703", "pw3", ItemState.CREATED),
                CardBatchItem("7705", "pw5", ItemState.FAILED),
            ),
        )
        val restarted = b.markPendingAsUnknown()
        assertEquals(
            listOf(ItemState.CONFIRMED, ItemState.UNKNOWN, ItemState.UNKNOWN, ItemState.FAILED),
            restarted.items.map { it.state },
        )
        // Only pending states change: CONFIRMED and FAILED stay as they were, and the revision is
        // not bumped.
        assertEquals(b.revision, restarted.revision)
    }
}
