/*
 * Reloads profile data from the view model's repository and resolves the profile being worked on.
 * An existing target is matched by id, and a form filter is matched by name and owner. Only the
 * filter path may yield null.
 */
package app.ui.usermanager

import app.network2.UserManagerProfile

class ProfileLoadCoroutine(
    private val viewModel: UsersViewModel,
    private val target: UserManagerProfile?,
    private val filter: ProfileForm?,
    private val strict: Boolean
) {

    suspend operator fun invoke(): Pair<Triple<UserManagerProfile?, List<*>, List<*>>, List<*>> {
        val profiles = viewModel.userRepository.getProfiles()
        val limitations = viewModel.userRepository.listProfileLimitations()
        val customers = viewModel.userRepository.listCustomers()
        val profileLimit = viewModel.userRepository.getProfileLimitations()
        val updated = when {
            // singleOrNull gives null both for no match and for more than one match, so either
            // case throws IllegalStateException through error.
            target != null -> profiles.singleOrNull { it.id == target.id } ?: error("البروفايل لم يعد موجودًا")
            filter == null -> null
            else -> profiles.singleOrNull {
                it.name == filter.name && it.raw["owner"] == filter.owner
            }
        }
        // Unless strict is set, the reloaded profile must still have the edited profile's name and owner
        if (target != null && !strict && (updated?.name != target.name || updated?.raw?.get("owner") != target.raw["owner"])) {
            error("تغير البروفايل؛ أعد فتحه")
        }
        // The result holds the resolved profile, then getProfileLimitations, then
        // listProfileLimitations, with customers as the pair's second part.
        return Triple(updated, profileLimit, limitations) to customers
    }
}
