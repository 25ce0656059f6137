/*
 * Handles actions from the password dialog of an encrypted backup import, picked by the opcode
 * fixed at construction. Opcode 1 submits the typed password against the pending import JSON held
 * in the view model's UI state. Every other opcode clears the field and resets import progress.
 */
package app.importexport

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordAction(private val backupViewModel: ImportExportViewModel, private val passwordState: MutableState<String>, private val opcode: Int) : () -> Unit {
    override fun invoke() {
        when (opcode) {
            0 -> {
                passwordState.value = ""
                backupViewModel.resetImportProgress()
            }
            1 -> {
                val password = passwordState.value
                val vm = backupViewModel
                val json = vm.uiState.value.pendingImportJson
                if (json != null) {
                    // A password shorter than eight characters only sets an error message in the
                    // UI state, and no decryption starts.
                    if (password.length < 8) {
                        vm.mutableState.update {
                            it.copy(
                                backupPasswordError = vm.context.getString(R.string.backup_password_too_short, 8)
                            )
                        }
                    } else {
                        val passwordChars = password.toCharArray()
                        vm.viewModelScope.launch {
                            vm.decryptAndImport(passwordChars, json)
                        }
                    }
                }
                // The field is cleared in every opcode 1 case, even when no import JSON is pending
                // or the password was rejected.
                passwordState.value = ""
            }
            else -> {
                passwordState.value = ""
                backupViewModel.resetImportProgress()
            }
        }
    }
}
