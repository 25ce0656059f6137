/*
 * CardBatchManager.execute uses an implementation in a fixed order: listNames for the prefix, then
 * queryIds with those names excluded, then for each chunk syncAll followed by submitAll on only
 * the cards syncAll created. backend tags the saved batch and selects its audit source.
 */
package app.cardbatch

import app.network2.BatchProcessingOutcome
import app.network2.GeneratedUser2

/**
 * One router backend a card batch runs against: it creates the cards (syncAll), activates them
 * (submitAll), proposes usernames that are still free (queryIds) and lists existing names.
 */
internal interface SyncBackend {
    val backend: BackendKind

    suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome

    suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome

    // count new usernames of prefix plus digits random digits, with passwords of passwordLength
    // (none when null), none of them in excluded.
    fun queryIds(count: Int, digits: Int, passwordLength: Int?, prefix: String, excluded: Set<String>): List<GeneratedUser2?>

    /**
     * The caller drops null entries before using the names.
     */
    suspend fun listNames(query: String): List<String?>
}
