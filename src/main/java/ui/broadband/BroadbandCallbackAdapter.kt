/*
 * Routes one argument to a handler on the bound receiver, with id choosing both the handler and
 * the receiver's type: ids 0–17 go to AddSecretViewModel, 18 to h1_2, 19–25 to
 * TemplateEditorViewModel, and 26–28 plus any other id to CardGeneratorPresenter. The argument is
 * cast to the type that handler takes, so a wrong receiver or value throws ClassCastException.
 * Most branches either call a handler directly or replace one field in a copy of the state.
 */
package ui.broadband

import androidx.lifecycle.viewModelScope
import app.network2.PppSecret
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.TemplateCategory
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.cardgenerator.CardGeneratorPresenter
import ui.cardgenerator.TemplateEditorViewModel
import v8.h1_2

/** Bound one-argument method reference; [id] selects the target method. */
class BroadbandCallbackAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Every branch returns Unit, so callers get no result; for example id 4 with "abc" only
     * forwards "abc" to onSearchQueryChange.
     */
    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> (receiver as AddSecretViewModel).onAddService(value as String)
            1 -> (receiver as AddSecretViewModel).onAddProfile(value as String)
            2 -> (receiver as AddSecretViewModel).onAddLocalAddress(value as String)
            3 -> (receiver as AddSecretViewModel).onAddRemoteAddress(value as String)
            4 -> (receiver as AddSecretViewModel).onSearchQueryChange(value as String)
            5 -> (receiver as AddSecretViewModel).onDeleteSecret(value as String)
            6 -> (receiver as AddSecretViewModel).onDisconnectSecret(value as String)
            // Ids 7 to 10 call the same four handlers as ids 0 to 3, so either id of a pair has
            // the same effect.
            7 -> (receiver as AddSecretViewModel).onAddService(value as String)
            8 -> (receiver as AddSecretViewModel).onAddProfile(value as String)
            9 -> (receiver as AddSecretViewModel).onAddLocalAddress(value as String)
            10 -> (receiver as AddSecretViewModel).onAddRemoteAddress(value as String)
            11 -> {
                val secret = value as PppSecret
                val viewModel = receiver as AddSecretViewModel
                val secretId = secret.id
                // A secret without an id is skipped silently, and a null disabled flag is treated
                // as false before it reaches toggleSecret.
                if (secretId != null) {
                    val disabled = secret.disabled ?: false
                    // Only one toggle per secret may run at a time.
                    if (viewModel.togglingIds.add(secretId)) {
                        // invokeOnCompletion runs after success, failure or cancellation, so the
                        // id always leaves togglingIds and a later tap on the same secret can
                        // start a new toggle.
                        viewModel.viewModelScope.launch {
                            viewModel.toggleSecret(secretId, secret, disabled)
                        }.invokeOnCompletion { viewModel.togglingIds.remove(secretId) }
                    }
                }
            }
            // Ids 12 to 17 each replace a single edit field in a copy of the state; update repeats
            // the copy if the state changed meanwhile, so other fields are kept.
            12 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editName = text) }
            }
            13 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editPassword = text) }
            }
            14 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editService = text) }
            }
            15 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editProfile = text) }
            }
            16 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editLocalAddress = text) }
            }
            17 -> {
                val text = value as String
                (receiver as AddSecretViewModel)._uiState.update { it.copy(editRemoteAddress = text) }
            }
            // A null Throwable passes this cast and is handed on as is.
            18 -> (receiver as h1_2).j(value as Throwable?)
            19 -> {
                val text = value as String
                (receiver as TemplateEditorViewModel).updateTemplate { it.copy(name = text) }
            }
            20 -> {
                val category = value as TemplateCategory
                (receiver as TemplateEditorViewModel).updateTemplate { it.copy(category = category) }
            }
            // Any Number is accepted and truncated by toInt, so 120.7 becomes a height of 120; ids
            // 21 and 22 set height and width the same way.
            21 -> {
                val intValue = (value as Number).toInt()
                (receiver as TemplateEditorViewModel).updateTemplate { it.copy(height = intValue) }
            }
            22 -> {
                val intValue = (value as Number).toInt()
                (receiver as TemplateEditorViewModel).updateTemplate { it.copy(width = intValue) }
            }
            // Ids 23 and 24 both call onTextChange and accept a null argument.
            23 -> (receiver as TemplateEditorViewModel).onTextChange(value as String?)
            24 -> (receiver as TemplateEditorViewModel).onTextChange(value as String?)
            // The new element is added after all existing elements rather than replacing any.
            25 -> {
                val element = value as CardElement
                (receiver as TemplateEditorViewModel).updateTemplate { it.copy(elements = it.elements + element) }
            }
            // Ids 26 to 28 and the else branch each pass a Boolean switch to the presenter; any id
            // not listed, such as 29 or -1, reaches onShowLogoChange.
            26 -> (receiver as CardGeneratorPresenter).onShowQrCodeChange(value as Boolean)
            27 -> (receiver as CardGeneratorPresenter).onShowPriceChange(value as Boolean)
            28 -> (receiver as CardGeneratorPresenter).onShowValidityChange(value as Boolean)
            else -> (receiver as CardGeneratorPresenter).onShowLogoChange(value as Boolean)
        }
        return Unit
    }
}
