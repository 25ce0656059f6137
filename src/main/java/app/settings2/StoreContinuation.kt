/*
 * Resumes by running the secret store's migration.
 */
package app.settings2

class StoreContinuation(
    private val store: TelegramSecretStore
) {
    suspend fun resume(): Unit {
        store.runMigration()
    }
}
