package app.cardbatch

import app.network2.BatchItemFailure
import app.network2.BatchProcessingOutcome
import app.network2.GeneratedUser2
import app.network2.ProfileActivationJob
import app.network2.UserManager
import app.network2.UserManagerClient
import ui.cardgenerator.CardGenerationRequest

/**
 * Backend for UM6 that shares users with a customer and activates profiles through one client.
 */
internal class WrappedBackend(
    private val repo: UserManagerClient,
    private val config: CardGenerationRequest,
    private val useCache: Boolean,
) : SyncBackend {
        override suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        return repo.shareUsers(
            records = items,
            customer = config.customer ?: throw IllegalArgumentException("Required value was null."),
            sharedUsers = config.sharedUsersCount,
        )
    }

        override suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        return repo.runWithRefresh {
            ProfileActivationJob(items, repo, config.customer ?: throw IllegalArgumentException("Required value was null."), config.profileRef).activate()
        }
    }
    override val backend: BackendKind = BackendKind.UM6
        override fun queryIds(
        minLength: Int,
        maxLength: Int,
        limit: Int?,
        prefix: String,
        excluded: Set<String>
    ): List<GeneratedUser2?> {
        return repo.generateUsernames(minLength, maxLength, limit, prefix, excluded, useCache)
    }


    override suspend fun listNames(query: String): List<String?> {
        return repo.findUsersByName(query)
    }
}

/**
 * Backend for UM7: creates and activates the cards through the User Manager 7 repository.
 */
internal class UserManagerBackend(
    private val repo: UserManager,
    private val config: CardGenerationRequest,
    private val useCache: Boolean,
) : SyncBackend {
    override suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        return repo.createUsers(
            users = items,
            group = config.group,
            sharedUsers = config.sharedUsersCount,
        ).toApiResults()
    }

    override suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        return repo.activateProfiles(
            profileRef = config.profileRef,
            users = items,
        ).toApiResults()
    }
    override val backend: BackendKind = BackendKind.UM7
        override fun queryIds(
        minLength: Int,
        maxLength: Int,
        limit: Int?,
        prefix: String,
        excluded: Set<String>
    ): 
      List<GeneratedUser2?> {
        val outcomes = repo.generateUsernames(
            minLength = minLength,
            maxLength = maxLength,
            limit = limit,
            prefix = prefix,
            excluded = excluded,
            useCache = useCache,
        )
        return outcomes.map { user -> GeneratedUser2(
            username = user.username,
            password = user.password,
        ) }
        }


    override suspend fun listNames(query: String): List<String?> {
        return repo.searchUsers(query)
    }

    companion object {
        /**
         * Rebuilds every succeeded, duplicate and failed entry as GeneratedUser2 and keeps each
         * failure's error, so this backend's outcomes match the other backends' form.
         */
        private fun BatchProcessingOutcome.toApiResults(): BatchProcessingOutcome {
            return BatchProcessingOutcome(
                succeeded = succeeded.map { user -> GeneratedUser2(
                    username = user.username,
                    password = user.password,
                ) },
                duplicates = duplicates.map { user -> GeneratedUser2(
                    username = user.username,
                    password = user.password,
                ) },
                failures = failures.map { failure -> BatchItemFailure(
                    error = failure.error,
                    item = GeneratedUser2(
                        username = failure.item.username,
                        password = failure.item.password,
                    ),
                ) },
            )
        }
    }
}
