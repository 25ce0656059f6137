/*
 * Pairs an AccountSyncV2State with a MeSyncV2PushRequest as one CardData value.
 */
package app.auth

data class Ready(
    val state: AccountSyncV2State,
    val request: MeSyncV2PushRequest
) : CardData
