/*
 * Replaces the binding at one fixed index with the given draft and hands a copied form to
 * onUpdate.
 */
package app.ui.usermanager

import app.network2.UmProfileBindingDraft

private class BindingItemUpdater(
    private val onUpdate: (ProfileForm) -> Unit,
    private val form: ProfileForm,
    private val index: Int
) : ((UmProfileBindingDraft) -> Unit) {

    /**
     * An index outside the list makes the set throw before onUpdate runs.
     */
    override fun invoke(binding: UmProfileBindingDraft) {
        onUpdate(
            form.copy(
                bindings = form.bindings.toMutableList().also { it[index] = binding }
            )
        )
    }
}
