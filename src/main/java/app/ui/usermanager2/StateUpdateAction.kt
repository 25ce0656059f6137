package app.ui.usermanager2

import app.network2.UserLimitation
import kotlinx.coroutines.flow.update

// mode 0 opens the limitation in the editor, any other mode asks to delete it
class StateUpdateAction(val viewModel: UserManagerViewModel, val limitation: UserLimitation, val mode: Int) : () -> Unit {
    /**
     * Mode 0 copies the limitation into the editor form; every other value, including negatives,
     * only asks for its deletion.
     */
    override fun invoke(): Unit = if (mode == 0) {
        // Null limits become empty strings, so the form's text fields never receive null.
        viewModel.state.update { s -> s.copy(
            editingLimitation = LimitationForm(
                id = limitation.id, name = limitation.name,
                uploadLimit = limitation.uploadLimit ?: "",
                downloadLimit = limitation.downloadLimit ?: "",
                transferLimit = limitation.transferLimit ?: "",
                uptimeLimit = limitation.uptimeLimit ?: "",
                rateLimit = limitation.rateLimit ?: ""
            )
        )}
    } else {
        viewModel.state.update { it.copy(deleteLimitationTarget = limitation) }
    }
}
