/*
 * Runs one of four suspendable router jobs picked by an integer kind, each taking its inputs from
 * five untyped constructor slots and casting them to the types that job needs. Kind 0 finds and
 * connects the saved router behind a service name, then applies firewall rules. Kind 1 applies a
 * recipe as a schedule, and kind 2 checks its inputs before updating an existing scheduler entry.
 * Any other kind deletes a User Manager profile together with its limitations. Callers must fill
 * the slots in the order the chosen job casts them, or the cast throws.
 */
package app.login

import app.auth.BackupUtils
import app.mikrotik.api.RouterOsApiSession
import app.network2.UserManagerClient
import app.network2.Recipe
import app.network2.Scheduler
import app.network2.StorageRecoveryException
import app.network2.UserManagerProfile
import app.settings2.SavedRouter
import app.settings2.VpnEntry
import ui.automation.AutomationViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class RouterCoroutine(private val `$first`: Any?, private val `$second`: Any?, private val `$third`: Any?, private val `$fourth`: Any?, private val `$fifth`: Any?, private val `$kind`: Int) {
    suspend fun run(): Any? {
        // Any kind other than 0, 1 or 2 falls through to run3, and only run3 returns a value: the
        // result of the profile removal command.
        when (`$kind`) { 0 -> return run0(); 1 -> return run1(); 2 -> return run2(); else -> return run3() }
    }
    /**
     * At most one VPN entry may match, comparing its decoded interface name with the service name
     * while ignoring case. Two or more matches abort. With zero matches, findRouter is still tried
     * with a null router id and the service name alone.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run0() {
        val entries = `$first` as List<VpnEntry>
        val viewModel = `$second` as RouterLoginViewModel
        val routers = `$third` as List<SavedRouter>
        val serviceName = `$fourth` as String
        val repairedRouterId = `$fifth` as Ref.BooleanRef
        val matches = entries.filter {
            BackupUtils.decodeField(it.mikrotikIfaceName, null)?.equals(serviceName, ignoreCase = true) == true
        }
        val remoteEntry = matches.firstOrNull()
        if (matches.size > 1) throw Exception(
            "تعذر تحديد الراوتر المحلي المرتبط بهذه الخدمة بأمان. أعد إضافة أو اختر الراوتر الصحيح ثم حاول مرة أخرى."
        )
        val currentRouter = BackupUtils.findRouter(routers, remoteEntry?.routerId, serviceName) ?: throw Exception(
            "تعذر تحديد الراوتر المحلي المرتبط بهذه الخدمة بأمان. أعد إضافة أو اختر الراوتر الصحيح ثم حاول مرة أخرى."
        )
        viewModel.connectToRouter(currentRouter)
        // Set only after connectToRouter returns, so a failed verification leaves the flag false
        // and the firewall step never runs.
        repairedRouterId.element = true
        // Runs only when connectToRouter returned without throwing, because an exception there
        // skips the lines after it.
        viewModel.cloudRepository.ensureFirewallRules()
    }

    private suspend fun run1() {
        val ViewModel = `$first` as AutomationViewModel
        val schedule = `$second` as Recipe
        val name = `$third` as String
        val startTime = `$fourth` as String
        val interval = `$fifth` as String
        ViewModel.repo.applySchedule(schedule, name, startTime, interval)
    }

    private suspend fun `run2`() {
        val ViewModel = `$first` as AutomationViewModel
        val schedule = `$second` as Scheduler
        val startTime = `$third` as String
        val interval = `$fourth` as String
        val spec = `$fifth` as String
        // All three checks run before any command is sent, so invalid input leaves the router's
        // scheduler unchanged.
        if (!Recipe.isValidTimeOrStartup(startTime)) {
            throw IllegalArgumentException("وقت البداية غير صحيح؛ مثال 03:00:00")
        }
        if (!Recipe.isValidDuration(interval)) {
            throw IllegalArgumentException("التكرار غير صحيح؛ مثال 15m أو 1h أو 1d")
        }
        if (spec.isBlank()) {
            throw IllegalArgumentException("أدخل اسم السكربت أو الأمر الذي يشغله الجدول")
        }
        ViewModel.repo.api.runCommands(
            RouterOsApiSession.buildCommand(
                "/system/scheduler/set",
                mapOf(".id" to schedule.id, "start-time" to startTime, "interval" to interval, "on-event" to spec),
            ),
        )
    }

    private suspend fun `run3`(): List<*> {
        val repository = `$first` as UserManagerClient
        val profile = `$second` as UserManagerProfile
        val safeMutation = repository
        val profiles = safeMutation.getProfiles()
        // singleOrNull gives null for zero or duplicate id matches. The profile must therefore
        // exist exactly once, with its name and owner unchanged, or deletion stops before anything
        // is removed.
        val liveProfile = profiles
            .filter { it.id == profile.id }
            .singleOrNull()
            ?.takeIf { it.name == profile.name && repository.ownerOf(it.raw) == repository.ownerOf(profile.raw) }
            ?: error("تغير البروفايل؛ أعد تحميل القائمة قبل الحذف")
        // Limitations are linked to a profile by name, so a shared name would make it unclear
        // which limitations belong to this profile.
        if (profiles.count { it.name == liveProfile.name } != 1) {
            error("اسم البروفايل متكرر؛ لا يمكن تحديد روابطه بأمان")
        }

        val limitations = safeMutation.getProfileLimitations()
            .filter { it.profileName == liveProfile.name }

        // Every id is checked before the loop below, so one bad id fails before any remove command
        // runs.
        limitations.forEach { repository.requireHexId(it.id) }
        try {
            limitations.forEach {
                repository.apiClient.runCommands(
                    RouterOsApiSession.buildCommand(
                        "${repository.limitationPath}/remove",
                        mapOf(".id" to repository.requireHexId(it.id))
                    ),
                )
            }
            return repository.apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/profile/remove",
                    mapOf(".id" to repository.requireHexId(liveProfile.id)),
                ),
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown unwrapped so that coroutine cancellation still propagates.
            throw error
        } catch (error: Exception) {
            // Any other failure, which may come after some limitations were already removed, is
            // wrapped together with the profile id.
            throw StorageRecoveryException(liveProfile.id, error)
        }
    }
}
