/*
 * Adds or updates a cloud-shortcut router entry inside a preferences edit and reports its id
 * through resultHolder, which the caller can read once the edit completes. invoke creates a fresh
 * instance bound to the MutablePreferences and runs invokeSuspend at once. That method reads the
 * router list through this0, replaces or appends the entry, writes the list under the V3 key and
 * removes the V2 key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambdaBase
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure

internal class UpsertRouterCredentials(
    private val this0: RouterStore,
    private val host: String,
    private val port: Int,
    private val secure: Boolean,
    private val username: String,
    private val password: String,
    private val name: String,
    private val routerId: String,
    private val ownerId: String,
    private val comment: String,
    private val group: String,
    private val resultHolder: Ref.ObjectRef<String>,
    completion: Continuation<Any?>?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val group        = this.group
        val resultHolder = this.resultHolder

        val lambda = UpsertRouterCredentials(this0, host, port, secure, username, password, name, routerId, ownerId, comment, group, resultHolder, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val prefs  = p1 as MutablePreferences
        val cont   = p2 as Continuation<Unit>
        val lambda = create(prefs, cont) as UpsertRouterCredentials
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        val prefs = preferences as MutablePreferences

        val parsed  = this.this0.readRouters(prefs)
        val mutable = parsed.toMutableList()

        // A shortcut matches only when its serial number equals routerId and its
        // cloudRouterVersion equals ownerId; a non-shortcut router with the same serial is used
        // only to inherit its usage type.
        val existingShortcut = mutable.firstOrNull { r -> r.isCloudShortcut && r.serialNumber == routerId && r.cloudRouterVersion == ownerId }
        val existingById     = mutable.firstOrNull { r -> !r.isCloudShortcut && r.serialNumber == routerId }

        // With no matching shortcut a new UUID is used, so the entry is appended beside any
        // non-shortcut router with the same serial rather than replacing it.
        val id = existingShortcut?.id ?: UUID.randomUUID().toString()

        val credentials = MikroTikCredentials(host, port, secure, username, password)

        val usageType = existingShortcut?.usageType
            ?: existingById?.usageType
            ?: RouterUsageType.DEFAULT

        val name = name

        val routerId = routerId

        // ownerId is stored in cloudRouterVersion, the field the shortcut match above reads, so a
        // later call with the same routerId and ownerId finds this entry.
        val updated = SavedRouter(
            id                  = id,
            label               = name,
            credentials         = credentials,
            cloudEnabled        = true,
            usageType           = usageType,
            serialNumber        = routerId,
            isCloudShortcut     = true,
            cloudRouterVersion  = ownerId,
            cloudRouterIdentity = comment,
            cloudRouterModel    = group
        )

        // Replacing at the found index keeps the entry's place in the list.
        val existingIdx = mutable.indexOfFirst { r -> r.id == id }
        if (existingIdx >= 0) {
            mutable[existingIdx] = updated
        } else {
            mutable += updated
        }

        prefs[MikrotikPreferenceKeys.mikrotikRoutersV3Key] = this.this0.encodeRouters(ArrayList(mutable))

        prefs.remove(MikrotikPreferenceKeys.mikrotikRoutersV2Key)

        resultHolder.element = id
        return Unit
    }
}
