package app.ui.usermanager

import app.network2.UserManagerProfile
import app.network2.UserManagerProfileLimitation
import app.network2.UmProfileBindingDraft

/**
 * Form state for the profile add/edit sheet.
 */
data class ProfileForm(
    val id: String? = null,
    val name: String = "",
    val owner: String,
    val validity: String = "",
    val price: String = "",
    val startsWhen: String = "logon",
    val overrideSharedUsers: String = "0",
    val limitationName: String = "",
    val displayName: String = "",
    // For edit: the original row.
    val original: UserManagerProfile? = null,
    // Bindings as loaded and as currently edited; empty by default.
    val originalBindings: List<UserManagerProfileLimitation> = emptyList(),
    val bindings: List<UmProfileBindingDraft> = emptyList(),
)
