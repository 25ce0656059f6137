/*
 * Runs one of four suspend operations against a router and its repositories, chosen by an integer
 * tag fixed at construction. The first loads the hotspot lists, the second pins a device's DHCP
 * lease to a static address, the third writes a comment onto a device's account, and the fourth
 * adds or edits a limitation entry. Each constructor packs that operation's inputs into the same
 * untyped slots, and invoke dispatches on the tag so the matching method can cast them back. Every
 * write is followed by a fresh read from the router, and the operation throws unless that read
 * shows the requested state.
 */
package ui.hotspot

import app.mikrotik.api.RouterOsApiSession
import app.network2.ConnectionMode
import app.network2.HotspotApi
import app.network2.HotspotRepository
import app.network2.ProfileLimitationRepository
import app.network2.StaticLeasePlan
import app.network2.StorageRecoveryException
import app.network2.UserManagerLimitation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import ui.accesspoints.ClipboardUtils
import ui.accesspoints.CoroutineUtils

/**
 * The tag selects the operation, and the four saved slots plus argument hold its inputs, so their
 * types differ per tag.
 */
class SyncContinuation private constructor(
    val tag: Int,
    var savedThird: Any?,
    var savedFourth: Any?,
    var savedFifth: Any?,
    var savedSixth: Any?,
    val argument: Any?,
) {
    constructor(viewModel: HotspotViewModel) : this(0, null, null, null, null, viewModel)

    /**
     * Parameters shift one slot right: macInput goes to savedThird and last to argument. With tag
     * 1 the slots are read as MAC, repository, two strings and comment; with tag 2 as MAC,
     * connection mode, comment, repository and account name.
     */
    constructor(
        macInput: String,
        second: Any?,
        third: String,
        fourth: Any?,
        last: String,
        tag: Int,
    ) : this(tag, macInput, second, third, fourth, last)

    /**
     * savedThird and savedFourth stay null, since saveLimitation only reads savedFifth, savedSixth
     * and argument.
     */
    constructor(
        values: Map<String, String>,
        repo: ProfileLimitationRepository,
        original: UserManagerLimitation?,
    ) : this(3, null, null, values, repo, original)

    suspend operator fun invoke(): Any? {
        // Any tag other than 0, 1 or 2 falls through to saveLimitation.
        return when (tag) {
            0 -> loadHotspotData()
            1 -> pinStaticLease()
            2 -> saveAccountComment()
            else -> saveLimitation()
        }
    }

    /**
     * The repository calls run one after another, and the results are nested as ((users, (active,
     * profiles, hosts)), (customerUsers, bindings, cookies)).
     */
    private suspend fun loadHotspotData(): Any? {
        val vm = argument as HotspotViewModel
        val repo: HotspotApi = vm.repo
        val users = repo.listUsers()
        val active = repo.listActive()
        val profiles = repo.listProfiles(false)
        val hosts = repo.listHosts()
        // Only the first emission of the customer flow is taken; a missing customers source or dao
        // gives an empty list for the association.
        val customers = vm.customers?.dao?.observeActiveCustomers()?.first()
        val customerUsers = repo.listCustomerUsers(
            CoroutineUtils.associateCustomers(vm.customerLinks(), customers ?: emptyList())
        )
        val bindings = repo.listBindings()
        val cookies = repo.listCookies()
        return Pair(Pair(users, Triple(active, profiles, hosts)), Triple(customerUsers, bindings, cookies))
    }

    /**
     * Returns the planned address once the router confirms a static lease for the normalized MAC.
     */
    private suspend fun pinStaticLease(): Any? {
        val repo = savedFourth as HotspotRepository
        val comment = argument as String
        val mac = ClipboardUtils.normalizeMac(savedThird as String)
        val plan: StaticLeasePlan = repo.planStaticLease(mac, savedFifth as String, savedSixth as String)
        val leaseId = plan.leaseId
        // With no existing lease a new one is added, and only this path sends the comment.
        if (leaseId == null) {
            repo.session.execute(
                RouterOsApiSession.command(
                    "/ip/dhcp-server/lease/add",
                    mapOf(
                        "mac-address" to mac,
                        "address" to plan.address,
                        "server" to plan.server,
                        "comment" to comment,
                    )
                )
            )
        } else {
            // A dynamic lease is converted first, so the later address change applies to a static
            // entry.
            if (plan.dynamic) {
                repo.session.execute(
                    RouterOsApiSession.command("/ip/dhcp-server/lease/make-static", mapOf("numbers" to leaseId))
                )
            }
            if (plan.currentAddress != plan.address) {
                repo.session.execute(
                    RouterOsApiSession.command(
                        "/ip/dhcp-server/lease/set",
                        mapOf(".id" to plan.leaseId, "address" to plan.address)
                    )
                )
            }
        }
        // Read the leases back to confirm the router now holds a static entry for this device.
        val leases = repo.session.execute(
            listOf("/ip/dhcp-server/lease/print", "=.proplist=.id,mac-address,address,server,dynamic")
        )
        // A lease counts only if the MAC matches case-insensitively, the address equals the plan,
        // it is not dynamic, and the server is the planned one or "all". For example, a plan with
        // server dhcp1 accepts leases on dhcp1 or all.
        val confirmed = leases.firstOrNull { lease ->
            lease["mac-address"].equals(mac, ignoreCase = true) &&
                lease["server"] in listOf(plan.server, "all") &&
                lease["address"] == plan.address &&
                !CoroutineUtils.parseRouterBoolean(lease["dynamic"])
        }
        // Any earlier step can succeed on the router and still end here if the read-back finds no
        // such lease.
        if (confirmed == null) {
            throw IllegalStateException("\u0644\u0645 \u064a\u0624\u0643\u062f \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u062a\u062b\u0628\u064a\u062a \u0639\u0646\u0648\u0627\u0646 IP\u061b \u0631\u0627\u062c\u0639 \u062d\u062c\u0648\u0632\u0627\u062a DHCP")
        }
        return plan.address
    }

    /**
     * Returns Unit both when the comment is already present and after a confirmed write.
     */
    private suspend fun saveAccountComment(): Any? {
        val mode = savedFourth as ConnectionMode
        val comment = savedFifth as String
        val repo = savedSixth as HotspotRepository
        val accountName = argument as String
        val mac = ClipboardUtils.normalizeMac(savedThird as String)
        val account = (
            if (mode == ConnectionMode.LOCAL_HOTSPOT) {
                repo.findHotspotUserByMac(mac)
            } else {
                repo.findAccount(mac, mode, accountName)
            }
            ) ?: throw IllegalArgumentException("\u062d\u0633\u0627\u0628 \u0627\u0644\u062c\u0647\u0627\u0632 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631")
        // The local hotspot lookup is by MAC, so the returned user's own mac-address is checked
        // again before anything is written.
        if (mode == ConnectionMode.LOCAL_HOTSPOT && !account["mac-address"].equals(mac, ignoreCase = true)) {
            throw IllegalStateException("\u062d\u0633\u0627\u0628 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u0645 \u064a\u0639\u062f \u0645\u0631\u062a\u0628\u0637\u064b\u0627 \u0628\u0639\u0646\u0648\u0627\u0646 MAC \u0644\u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632")
        }
        // requireNotNull throws IllegalArgumentException when the account row has no .id.
        val id = requireNotNull(account[".id"])
        // A missing comment compares as empty, so saving an empty comment onto an account without
        // one sends nothing.
        if ((account["comment"] ?: "") == comment) {
            return Unit
        }
        // The user table lives under a different menu for each connection mode.
        val path = when (mode.ordinal) {
            0 -> "/ip/hotspot/user/set"
            1 -> "/tool/user-manager/user/set"
            2 -> "/user-manager/user/set"
            else -> throw NoWhenBranchMatchedException()
        }
        repo.session.execute(RouterOsApiSession.command(path, mapOf(".id" to id, "comment" to comment)))
        val refreshed = if (mode == ConnectionMode.LOCAL_HOTSPOT) {
            repo.findHotspotUserByMac(mac)
        } else {
            repo.findAccount(mac, mode, accountName)
        }
        // The re-read must return the same .id, not just any account with the comment, before the
        // save counts as done.
        if (refreshed?.get(".id") == id && (refreshed?.get("comment") ?: "") == comment) {
            return Unit
        }
        throw IllegalStateException("لم يؤكد الراوتر حفظ اسم العميل ككومنت؛ حدّث الحساب قبل المحاولة")
    }

    /**
     * Validates the form against the stored entries, writes with add or set, then re-reads and
     * returns the stored limitation.
     */
    private suspend fun saveLimitation(): Any? {
        val values = savedFifth as Map<String, String>
        val repo = savedSixth as ProfileLimitationRepository
        val original = argument as UserManagerLimitation?
        val basePath = repo.basePath
        val session = repo.session
        val store = repo.store
        val name = values["name"] ?: ""
        val owner = values["owner"] ?: ""
        // A missing name or owner key becomes an empty string and fails here.
        if (name.isBlank() || owner.isBlank()) {
            throw IllegalArgumentException("\u0627\u0633\u0645 \u0627\u0644\u062a\u062d\u062f\u064a\u062f \u0648\u0627\u0644\u0645\u0627\u0644\u0643 \u0645\u0637\u0644\u0648\u0628\u0627\u0646")
        }
        val current = store.loadLimitations()
        // When editing, the stored entry must still match what the form was loaded from.
        val matched = if (original != null) {
            val originalValues = original.values
            // singleOrNull gives null for zero or several entries with this id, and both cases
            // throw.
            val found = current.singleOrNull { it.id == original.id }
                ?: throw IllegalStateException("\u0627\u0644\u062a\u062d\u062f\u064a\u062f \u0644\u0645 \u064a\u0639\u062f \u0645\u0648\u062c\u0648\u062f\u064b\u0627")
            val foundValues = found.values
            if (found.name != original.name || repo.ownerOf(foundValues) != repo.ownerOf(originalValues)) {
                throw IllegalStateException("\u062a\u063a\u064a\u0631 \u0627\u0644\u062a\u062d\u062f\u064a\u062f \u0623\u0648 \u0645\u0627\u0644\u0643\u0647\u061b \u0623\u0639\u062f \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0646\u0627\u0641\u0630\u0629")
            }
            // Only submitted keys are compared. For example, with form keys name, owner and rate,
            // rate alone is checked between the loaded original and the stored entry.
            val changedKeys = values.keys.filter { it !in setOf("name", "owner") }
            for (key in changedKeys) {
                if (!repo.valuesMatch(key, originalValues[key], foundValues[key])) {
                    throw IllegalStateException("\u062a\u063a\u064a\u0631\u062a \u0642\u064a\u0645 \u0627\u0644\u062a\u062d\u062f\u064a\u062f \u062e\u0627\u0631\u062c \u0627\u0644\u0646\u0627\u0641\u0630\u0629\u061b \u0623\u0639\u062f \u062a\u062d\u0645\u064a\u0644\u0647\u0627 \u0642\u0628\u0644 \u0627\u0644\u062d\u0641\u0638")
                }
            }
            found
        } else {
            null
        }
        if (matched != null && repo.ownerOf(matched.values) != owner) {
            throw IllegalArgumentException("\u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u063a\u064a\u064a\u0631 \u0645\u0627\u0644\u0643 \u062a\u062d\u062f\u064a\u062f \u0645\u0648\u062c\u0648\u062f")
        }
        // When adding, matched is null, so every stored entry with a non-null id takes part in the
        // duplicate check.
        if (current.any { it.id != matched?.id && it.name == name && repo.ownerOf(it.values) == owner }) {
            throw IllegalStateException("\u064a\u0648\u062c\u062f \u062a\u062d\u062f\u064a\u062f \u0628\u0647\u0630\u0627 \u0627\u0644\u0627\u0633\u0645 \u0644\u062f\u0649 \u0627\u0644\u0645\u0627\u0644\u0643")
        }
        // savedId travels through the try block so a failure can report which entry, if any, was
        // created or targeted.
        var savedId: String? = matched?.id
        return try {
            if (savedId == null) {
                val response = session.execute(RouterOsApiSession.command("$basePath/add", values))
                // The new id is the ret field of the first reply row, and it stays null if the
                // router returns none.
                savedId = response.firstOrNull()?.get("ret")
            } else {
                session.execute(
                    RouterOsApiSession.command(
                        "$basePath/set",
                        values + (".id" to ProfileLimitationRepository.normalizeId(savedId))
                    )
                )
            }
            val refreshed = store.loadLimitations()
            // Without an id the refreshed entry is located by name and owner alone.
            val saved = refreshed.singleOrNull {
                (savedId == null || it.id == savedId) && it.name == name && repo.ownerOf(it.values) == owner
            } ?: throw IllegalStateException("\u062a\u0639\u0630\u0631 \u062a\u0623\u0643\u064a\u062f \u062d\u0641\u0638 \u0627\u0644\u062a\u062d\u062f\u064a\u062f")
            savedId = saved.id
            for ((key, value) in values) {
                if (!repo.valuesMatch(key, value, saved.values[key])) {
                    throw IllegalStateException("\u0627\u0644\u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0645\u062d\u0641\u0648\u0638 \u0644\u0627 \u064a\u0637\u0627\u0628\u0642 \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0645\u0637\u0644\u0648\u0628\u0629")
                }
            }
            saved
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw StorageRecoveryException(savedId, e)
        }
    }
}
