/*
 * Fetches limitations again and picks one, by id when a target is given or else by name plus raw
 * owner, returning it with the fresh limitation and customer lists. A missing or duplicated id
 * throws; the owner-key lookup yields null instead.
 */
package app.ui.usermanager

import app.network2.UserManagerClient
import app.network2.UserManagerLimitation

class UserMatcher(
    private val viewModel: UsersViewModel,
    private val target: UserManagerLimitation?,
    private val ownerKey: LimitationForm?,
    private val strict: Boolean
) {
    suspend fun match(): Triple<UserManagerLimitation?, List<UserManagerLimitation>, List<*>> {
        val c: UserManagerClient = viewModel.userRepository
        val candidates: List<UserManagerLimitation> = c.listProfileLimitations()
        val list = c.listCustomers()
        val matched: UserManagerLimitation? = if (target != null) {
            candidates.singleOrNull { it: UserManagerLimitation -> it.id == target.id }
                ?: error("التحديد لم يعد موجودًا")
        } else if (ownerKey != null) {
            candidates.singleOrNull {
                it.name == ownerKey.name && it.raw.get("owner") == ownerKey.owner
            }
        } else {
            null
        }
        // When not strict, a target whose name or owner differs from the fetched match fails even
        // though the ids matched.
        if (target != null && !strict && ((target.name != matched?.name) || (matched?.raw?.get(
                "owner"
            ) != target.raw.get("owner")))
        ) {
            error("تغير التحديد؛ أعد فتحه")
        }
        return Triple(matched, candidates, list)
    }
}
