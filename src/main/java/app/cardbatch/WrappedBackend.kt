/*
 * Holds two SyncBackend implementations that move generated users onto a router and then activate
 * them. WrappedBackend (UM6) hands the whole list to the UserManagerClient: sharing through
 * shareUsers, and activation through a ProfileActivationJob run inside runWithRefresh.
 * UserManagerBackend (UM7) works user by user through UserManager, first with addUser and then
 * with addUserToProfile. Each loop stops at the first refused user, and the results are copied
 * through toApiResults. Both backends generate usernames through a UserManagerClient using their
 * cache flag.
 */
package app.cardbatch

import app.network2.BatchItemFailure
import app.network2.BatchProcessingOutcome
import app.network2.GeneratedUser2
import app.network2.ProfileActivationJob
import app.network2.UserManager
import app.network2.UserManagerClient
import java.util.concurrent.CancellationException
import ui.cardgenerator.CardGenerationRequest

internal class WrappedBackend(
    private val repo: UserManagerClient,
    private val config: CardGenerationRequest,
    private val useCache: Boolean,
) : SyncBackend {
        /**
         * The list goes to shareUsers in a single call, so the client decides the split into
         * succeeded, duplicates and failures. A null customer throws IllegalArgumentException
         * before anything is sent.
         */
        override suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        return repo.shareUsers(
            records = items,
            customer = config.customer ?: throw IllegalArgumentException("Required value was null."),
            sharedUsers = config.sharedUsersCount,
        )
    }

        override suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        // The activation job runs inside runWithRefresh, and its outcome is returned as is. A null
        // customer throws from inside that block.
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
        // Unlike the other backends, this one passes the query on to the client's name search.
        return repo.findUsersByName(query)
    }
}

/**
 * Backend for UM7: creates and activates the cards through the User Manager 7 repository.
 */
internal class UserManagerBackend(
    private val repo: UserManager,
    private val generator: UserManagerClient,
    private val config: CardGenerationRequest,
    private val useCache: Boolean,
) : SyncBackend {
    override suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        val created = mutableListOf<GeneratedUser2>()
        val failures = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        // Stops at the first user the router refuses; the users after it are not sent.
        for (user in items) {
            try {
                // Every user is added with the same shared-user count and group from the request,
                // and the password is passed as stored on the item.
                repo.addUser(config.sharedUsersCount, user.username, user.password, config.group)
                created += user
            } catch (exc: CancellationException) {
                throw exc
            } catch (exc: Exception) {
                failures += BatchItemFailure(exc, user)
                break
            }
        }
        return BatchProcessingOutcome(succeeded = created, failures = failures).toApiResults()
    }

    override suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        val activated = mutableListOf<GeneratedUser2>()
        val failures = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        // This follows the same stop-at-first-failure rule as syncAll. With users a, b and c where
        // b is refused, a is activated, b is the only failure, and c is not attempted.
        for (user in items) {
            try {
                repo.addUserToProfile(user.username, config.profileRef)
                activated += user
            } catch (exc: CancellationException) {
                throw exc
            } catch (exc: Exception) {
                failures += BatchItemFailure(exc, user)
                break
            }
        }
        return BatchProcessingOutcome(succeeded = activated, failures = failures).toApiResults()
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
        // Each generated entry is rebuilt from just its username and password, so any other fields
        // take their constructor defaults.
        val outcomes = generator.generateUsernames(minLength, maxLength, limit, prefix, excluded, useCache)
        return outcomes.map { user -> GeneratedUser2(
            username = user.username,
            password = user.password,
        ) }
        }


    override suspend fun listNames(query: String): List<String?> {
        // Lists the name of every user from getUsers, keeping duplicates and nulls; the query is
        // not applied.
        return repo.getUsers().map { user -> user.name }
    }

    companion object {
        /**
         * Copies each succeeded, duplicate and failed item into a new GeneratedUser2 with only
         * username and password, and keeps each failure's error. The order and sizes of the lists
         * stay the same.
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
