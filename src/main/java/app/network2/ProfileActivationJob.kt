/*
 * Activates one profile for a batch of generated users of a single customer. It first refreshes a
 * connection key under service.lock and sends the whole batch to activateProfiles with it. That
 * outcome is returned unless it has no successes and every failure passes isUnknownParameterError;
 * then the key is forgotten. The first item is then activated directly, first addressed by "user"
 * and then by "numbers", and the rest go to activateProfiles with whichever parameter name was
 * reached. Results of both steps are merged.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

class ProfileActivationJob(
    private val items: List<GeneratedUser2>,
    private val service: UserManagerClient,
    private val customerId: String,
    private val profileName: String
) {
    suspend fun activate(): BatchProcessingOutcome {
        if (items.isEmpty()) {
            return BatchProcessingOutcome()
        }

        // Refreshing and reading cachedKey in one block on service.lock means no other code
        // synchronized on that lock runs between the two steps.
        val initialConnectionKey = synchronized(service.lock) {
            service.refreshConnectionKey()
            service.cachedKey
        }

        // A null key skips the batched attempt and goes straight to the single-item probe below.
        if (initialConnectionKey != null) {
            val batchedResult = service.activateProfiles(
                items,
                customerId,
                profileName,
                initialConnectionKey
            )

            // Any success, or no failures at all, is returned as is. Example: 3 items, 1 succeeded
            // and 2 failed returns here.
            if (batchedResult.succeeded.isNotEmpty() || batchedResult.failures.isEmpty()) {
                return batchedResult
            }

            val onlyStaleIdFailures =
                batchedResult.failures.all { failure -> isUnknownParameterError(failure.error) }

            // Mixed failure kinds are returned unchanged, and only unknown-parameter failures lead
            // on to forgetting the key.
            if (!onlyStaleIdFailures) {
                return batchedResult
            }

            service.forgetCachedKey(initialConnectionKey)
        }

        val succeededItems = mutableListOf<GeneratedUser2>()
        val failedItems = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        // Only the first item is taken; items cannot be empty here because of the early return.
        val remainingItems = items.first()
        val activatedIdentityType: String

        val primaryResult = runCatching {
            service.apiClient.execute(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/create-and-activate-profile",
                    mapOf(
                        Pair("customer", customerId),
                        Pair("user", remainingItems.username),
                        Pair("profile", profileName)
                    )
                )
            )
        }.exceptionOrNull()

        // An exception accepted by isAlreadyActiveError is treated the same as no exception.
        if (primaryResult == null || isAlreadyActiveError(primaryResult)) {
            succeededItems += remainingItems
            activatedIdentityType = "user"
            UserManagerClient.setUserName(service, activatedIdentityType)
        } else {
            // Retry, addressing the user through "numbers" instead of "user"
            val fallbackResult = runCatching {
                val resolvedProfile = service.resolveProfile(
                    customerId,
                    remainingItems.username,
                    "numbers"
                )

                service.apiClient.execute(
                    RouterOsApiSession.buildCommand(
                        "/tool/user-manager/user/create-and-activate-profile",
                        mapOf(
                            Pair("customer", customerId),
                            Pair("numbers", resolvedProfile),
                            Pair("profile", profileName)
                        )
                    )
                )
            }.exceptionOrNull()

            if (fallbackResult == null || isAlreadyActiveError(fallbackResult)) {
                succeededItems += remainingItems
                activatedIdentityType = "numbers"
                UserManagerClient.setUserName(service, activatedIdentityType)
            } else {
                // The first item is recorded as failed with the fallback's exception, and the
                // remaining items are never sent.
                failedItems += BatchItemFailure(
                    fallbackResult ?: IllegalStateException("Failed to activate the first card profile"),
                    remainingItems
                )
                activatedIdentityType = "numbers"
            }
        }

        if (failedItems.isNotEmpty()) {
            return BatchProcessingOutcome(succeeded = succeededItems, failures = failedItems)
        }

        // With a single item, nothing is left to send in a batch.
        if (items.size == 1) {
            return BatchProcessingOutcome(succeeded = succeededItems, failures = failedItems)
        }

        // The remaining items go to activateProfiles with the parameter name as the fourth
        // argument, where the first call passed the connection key.
        val batchedResult = service.activateProfiles(
            items.drop(1),
            customerId,
            profileName,
            activatedIdentityType
        )

        // Example: 4 items, the first succeeds and the batch returns 2 successes and 1 failure,
        // giving 3 successes and 1 failure.
        return BatchProcessingOutcome(
            succeeded = batchedResult.succeeded + succeededItems,
            failures = batchedResult.failures + failedItems
        )
    }
}
