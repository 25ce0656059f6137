/*
 * Reads a subscriber diagnosis and turns it into AccountInputs for the account probe. On success
 * it builds a list of router reads, an AccountState and session and login results. Any failure
 * becomes a single ProbeResult: Timeout, RuleFailure, PermissionDenied, UnsupportedCapability or
 * UnknownCode. All fields are typed Any and are cast back inside loadAccountState, so that method
 * relies on the types set by the first constructor. The diagnosis is also handed back to the
 * caller through the shared ObjectRef in extras.
 */
package ui.dialogs

import android.content.Context
import androidx.room.a_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import app.probe.AccountInputs
import app.probe.AccountState
import app.probe.AccountValidity
import app.router.ErrorKind
import app.subscriber.SubscriberDiagnosis
import app.subscriber.SubscriberNotFoundException
import app.subscriber.SubscriberSummary
import app.subscriber.SymptomType
import app.subscription.AccountTask
import collections.MapUtils
import coroutines.ReadTimeoutException
import diagnostics.Backend2
import diagnostics.CacheFreshness
import diagnostics.Evidence
import diagnostics.JourneyScope
import diagnostics.PermissionDenied
import diagnostics.ProbeResult
import diagnostics.Redactor
import diagnostics.RuleFailure
import diagnostics.SubscriberRepository
import diagnostics.Success
import diagnostics.Timeout
import diagnostics.UnknownCode
import diagnostics.UnsupportedCapability
import executor.TaskExecutor
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import text.NumberFormatter
import ui.accesspoints.ListUtils
import work.WorkConfiguration

class AccountStateLoader {
    val environment: Any
    val profile: Any
    val account: Any
    val source: Any
    val options: Any
    val state: Any
    /**
     * Holds either the caller's ObjectRef or the tag list, depending on which constructor ran.
     */
    val extras: Serializable

    constructor(
        environment: SubscriberRepository,
        account: SubscriberSummary,
        profile: SymptomType,
        source: String,
        options: Backend2,
        state: JourneyScope,
        extras: Ref.ObjectRef<SubscriberDiagnosis?>
    ) {
        this.environment = environment
        this.account = account
        this.profile = profile
        this.source = source
        this.options = options
        this.state = state
        this.extras = extras
    }

    /**
     * Stores work-runtime objects in the same fields, and environment keeps the application
     * context rather than the given context.
     */
    constructor(
        context: Context,
        configuration: WorkConfiguration,
        taskExecutor: TaskExecutor,
        processor: WorkProcessor,
        database: WorkDatabase,
        workSpec: WorkSpec,
        tags: ArrayList<*>
    ) {
        a_2(14)
        environment = context.applicationContext
        profile = taskExecutor
        account = processor
        source = configuration
        options = database
        state = workSpec
        extras = tags
    }

    suspend fun loadAccountState(): AccountInputs {
        try {
            // Every later step needs this diagnosis; if the read throws, one of the catch blocks
            // below decides the result instead.
            val diagnosis: SubscriberDiagnosis = ((environment as SubscriberRepository).store as AccountTask)
                .readDiagnosis(account as SubscriberSummary, profile as SymptomType, source as String)
            val scope = state as JourneyScope
            val repository = environment as SubscriberRepository
            (extras as Ref.ObjectRef<SubscriberDiagnosis?>).element = diagnosis
            val validity = repository.checkValidity(diagnosis, options as Backend2)
            val profilePresent = diagnosis.profilePresent
            val limits = diagnosis.limits
            val subscriber = diagnosis.subscriber
            // A null disabled flag is reported as UNKNOWN rather than left out, so the
            // ACCOUNT_STATE read is always present.
            val accountStatus = when (subscriber.disabled) {
                true -> "DISABLED"
                false -> "ENABLED"
                null -> "UNKNOWN"
            }
            val reads = arrayListOf(
                SubscriberRepository.buildRouterRead(diagnosis, scope, "ACCOUNT_STATE", accountStatus)
            )
            // The reads for profile presence, validity, limits and sessions are added only when
            // the value is known; unknown values produce no read.
            if (profilePresent != null) {
                reads.add(SubscriberRepository.buildRouterRead(diagnosis, scope, "PROFILE_PRESENT", if (profilePresent) "PRESENT" else "ABSENT"))
            }
            if (validity != AccountValidity.UNKNOWN) {
                reads.add(SubscriberRepository.buildRouterRead(diagnosis, scope, "PROFILE_VALIDITY", validity.name))
            }
            val dataLimitReached = limits.dataLimitReached
            if (dataLimitReached != null) {
                reads.add(SubscriberRepository.buildRouterRead(diagnosis, scope, "DATA_LIMIT", if (dataLimitReached) "REACHED" else "NOT_REACHED"))
            }
            val uptimeLimitReached = limits.uptimeLimitReached
            if (uptimeLimitReached != null) {
                reads.add(SubscriberRepository.buildRouterRead(diagnosis, scope, "UPTIME_LIMIT", if (uptimeLimitReached) "REACHED" else "NOT_REACHED"))
            }
            if (subscriber.sessionLimitKnown) {
                val allowedSessions = subscriber.allowedSessions
                // Session counts above three share the top bucket
                val sessionLimit = if (allowedSessions != null) {
                    "LIMIT_BUCKET_" + Math.min(allowedSessions, 3)
                } else {
                    "UNLIMITED"
                }
                reads.add(SubscriberRepository.buildRouterRead(diagnosis, scope, "SESSION_LIMIT", sessionLimit))
            }
            // Unlike the reads, AccountState keeps the raw values, including nulls and the
            // unbucketed session count.
            val accountState = AccountState(
                subscriber.disabled,
                validity,
                profilePresent,
                subscriber.allowedSessions,
                subscriber.sessionLimitKnown,
                limits.dataLimitReached,
                limits.uptimeLimitReached
            )
            val success = Success(reads, accountState)
            val sessionResult = repository.buildSessionResult(diagnosis.profile, diagnosis, scope)
            val loginResult = repository.buildLoginResult(diagnosis.login, diagnosis, scope)
            return AccountInputs(success, sessionResult, loginResult)
        } catch (e: ReadTimeoutException) {
            return AccountInputs(Timeout(8000L))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not turned into a probe result; this catch must
            // stay above the generic Exception catch, which would otherwise swallow it.
            throw e
        } catch (e: SubscriberNotFoundException) {
            // A missing subscriber becomes a NOT_FOUND rule failure with one evidence item, marked
            // FRESH, stamped with the repository clock and the scope fingerprint.
            val repository = environment as SubscriberRepository
            val scope = state as JourneyScope
            val redacted = Redactor().redact("NOT_FOUND")
            val freshness = CacheFreshness.FRESH
            val now = repository.now.invoke()
            val fingerprint = scope.fingerprint()
            val evidence = ListUtils.listOf(
                Evidence("ACCOUNT_NOT_FOUND", "ROUTER_READ", redacted, freshness, now, fingerprint, null, emptyMap(), emptyMap())
            )
            return AccountInputs(RuleFailure("NOT_FOUND", evidence))
        } catch (e: Exception) {
            val message = e.message
            // The checks run in order, and the first match wins: a message containing timeout,
            // then a permission error kind, then an unsupported one, else UnknownCode. A null
            // message is checked as an empty string.
            val result: ProbeResult = if (NumberFormatter.lowercaseContains(message ?: "", Locale.ROOT, "toLowerCase(...)", "timeout", false)) {
                Timeout(8000L)
            } else if (MapUtils.errorKindOf(e) == ErrorKind.PERMISSION) {
                PermissionDenied("ACCOUNT")
            } else if (MapUtils.errorKindOf(e) == ErrorKind.UNSUPPORTED) {
                UnsupportedCapability("ACCOUNT")
            } else {
                UnknownCode("ACCOUNT_READ_FAILED")
            }
            return AccountInputs(result)
        }
    }
}
