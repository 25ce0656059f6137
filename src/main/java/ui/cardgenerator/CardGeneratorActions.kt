/*
 * Bundles many zero-argument UI callbacks into one callable type. Each instance holds a receiver
 * and a caseIndex, and invoke() casts the receiver to the type that case expects and runs the
 * matching action. Cases 0–14 and 23–24 act on a TemplateEditorViewModel, 15–20 on a
 * CardGeneratorPresenter, 21–22 on a CardGeneratorViewModel, and 25 or any other index on a
 * CustomerViewModel. A receiver paired with an index meant for another type fails with a
 * ClassCastException. Several cases update the view models' state through compareAndSet retry
 * loops, so concurrent writers do not overwrite each other.
 */
package ui.cardgenerator

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.ui.customers.CustomerViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BadgeShape
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.ShapeType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * The first six parameters go unchanged to FunctionReferenceImpl, which exposes them as receiver
 * and the other reference properties. caseIndex is the only extra state and is fixed once the
 * instance is built.
 */
class CardGeneratorActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound view-model action this reference runs.
    @JvmField
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Runs on the caller's thread. Cases 21 and 23 launch a coroutine in the receiver's
     * viewModelScope and return at once, so the caller cannot wait for their result.
     */
    override operator fun invoke(): Unit {
        when (caseIndex) {
            0 -> (this.receiver as TemplateEditorViewModel).applyPendingAction()
            1 -> (this.receiver as TemplateEditorViewModel).resetPendingJob()
            2 -> {
                val editorState = (this.receiver as TemplateEditorViewModel).editorState
                // This is a read, copy and compareAndSet loop. If another writer changes the state
                // between the read and the set, the set fails and the toggle is recomputed from
                // the fresh value, so two quick calls flip the flag twice rather than once.
                while (true) {
                    val prevValue = editorState.value
                    val nextValue = prevValue.copy(showColorThemePicker = !prevValue.showColorThemePicker)
                    if (editorState.compareAndSet(prevValue, nextValue)) break
                }
            }
            3 -> {
                val editorState = (this.receiver as TemplateEditorViewModel).editorState
                while (true) {
                    val prevValue = editorState.value
                    // This sets the flag instead of toggling it, so repeated calls leave the sheet
                    // shown.
                    val nextValue = prevValue.copy(showPropertiesSheet = true)
                    if (editorState.compareAndSet(prevValue, nextValue)) break
                }
            }
            4 -> (this.receiver as TemplateEditorViewModel).clearErrorState()
            5 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // With x 0.7 and width 0.25 the right edge is at 0.95, and with y 0.2 and height
                // 0.3 the bottom is at 0.5. The fill is the template's accent color as read at the
                // moment of the call.
                val badge = CardElement.BadgeElement(
                    x = 0.7f,
                    y = 0.2f,
                    width = 0.25f,
                    height = 0.3f,
                    shape = BadgeShape.CIRCLE,
                    color = viewModel.editorState.value.template.colorTheme.accent,
                    textColor = Color.WHITE,
                )
                viewModel.addElementToTemplate(badge)
            }
            6 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // This has the same x and size as the badge in case 5 but spans y 0.6 to 0.9,
                // below the badge's 0.2 to 0.5.
                val qrCode = CardElement.QrCodeElement(
                    x = 0.7f,
                    y = 0.6f,
                    width = 0.25f,
                    height = 0.3f,
                )
                viewModel.addElementToTemplate(qrCode)
            }
            7 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // Height 0 with width 0.9 from x 0.05 gives a horizontal line from 0.05 to 0.95 at
                // y 0.5, colored with the theme's border color.
                val line = CardElement.DecorativeLineElement(
                    x = 0.05f,
                    y = 0.5f,
                    width = 0.9f,
                    height = 0f,
                    color = viewModel.editorState.value.template.colorTheme.border,
                )
                viewModel.addElementToTemplate(line)
            }
            8 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // The template is snapshotted only when no snapshot exists, so repeated calls keep
                // the earliest one. Cases 9 and 14 then call commitPendingTemplate.
                if (viewModel.pendingTemplate == null) {
                    viewModel.pendingTemplate = viewModel.editorState.value.template
                }
            }
            9 -> (this.receiver as TemplateEditorViewModel).commitPendingTemplate()
            10 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // A null element or a null id skips removal, so the call does nothing in that
                // case.
                val lowestImage = TemplateEditorViewModel.findLowestImageElement(viewModel.editorState.value.template)
                lowestImage?.id?.let { elementId ->
                    viewModel.removeElementById(elementId)
                }
            }
            11 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                val shape = CardElement.ShapeElement(
                    x = 0.1f,
                    y = 0.1f,
                    width = 0.3f,
                    height = 0.2f,
                    shapeType = ShapeType.ROUNDED_RECT,
                    color = viewModel.editorState.value.template.colorTheme.primary,
                    cornerRadius = 0.05f,
                )
                viewModel.addElementToTemplate(shape)
            }
            12 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // The default text comes from a string resource read through the view model's
                // context, so it follows the app's current locale.
                val text = CardElement.TextElement(
                    x = 0.1f,
                    y = 0.1f,
                    width = 0.6f,
                    height = 0.08f,
                    text = viewModel.context.getString(R.string.element_new_text),
                    fontSize = 14f,
                    textColor = viewModel.editorState.value.template.colorTheme.textPrimary,
                )
                viewModel.addElementToTemplate(text)
            }
            13 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                // This does the same as case 8.
                if (viewModel.pendingTemplate == null) {
                    viewModel.pendingTemplate = viewModel.editorState.value.template
                }
            }
            14 -> (this.receiver as TemplateEditorViewModel).commitPendingTemplate()
            // Cases 15 and 16 run the same presenter call, as do 18 and 19.
            15 -> (this.receiver as CardGeneratorPresenter).confirm()
            16 -> (this.receiver as CardGeneratorPresenter).confirm()
            17 -> (this.receiver as CardGeneratorPresenter).dismiss()
            18 -> (this.receiver as CardGeneratorPresenter).retry()
            19 -> (this.receiver as CardGeneratorPresenter).retry()
            20 -> (this.receiver as CardGeneratorPresenter).clear()
            21 -> {
                val viewModel = (this.receiver as CardGeneratorViewModel)
                val state = viewModel.state
                // There are two guards, the isGenerating flag and the state of the previous job,
                // and either one blocks a new start.
                if (!state.value.isGenerating) {
                    val job = viewModel.currentJob
                    // Only start a new run when no previous one is still active.
                    if (job == null || !job.isActive) {
                        while (true) {
                            val prevValue = state.value
                            val nextValue = prevValue.copy(isGenerating = true)
                            if (state.compareAndSet(prevValue, nextValue)) break
                        }
                        // The job is stored in currentJob so the guard above can tell whether it
                        // is still active. Its body sets isGenerating back to false.
                        viewModel.currentJob = viewModel.viewModelScope.launch {
                            state.value = state.value.copy(isGenerating = false)
                        }
                    }
                }
            }
            22 -> (this.receiver as CardGeneratorViewModel).generateCards()
            23 -> {
                val viewModel = (this.receiver as TemplateEditorViewModel)
                viewModel.viewModelScope.launch {
                    val editorState = viewModel.editorState
                    while (true) {
                        val prevValue = editorState.value
                        // Any earlier error is cleared before the save begins.
                        val nextValue = prevValue.copy(isSaving = true, error = "")
                        if (editorState.compareAndSet(prevValue, nextValue)) break
                    }
                    // The state is read again after the set, so isAddMode and the template match
                    // what was just written.
                    val current = editorState.value
                    // isAddMode picks create or update. A successful save sets it to false, so a
                    // second save from the same editor updates the stored template instead of
                    // creating another.
                    val result = if (current.isAddMode) {
                        viewModel.repository.createTemplate(current.template)
                    } else {
                        viewModel.repository.updateTemplate(current.template)
                    }
                    if (result.isSuccess) {
                        while (true) {
                            val prevValue = editorState.value
                            val nextValue = prevValue.copy(isSaving = false, saveSuccess = true, isAddMode = false)
                            if (editorState.compareAndSet(prevValue, nextValue)) break
                        }
                    } else {
                        while (true) {
                            val prevValue = editorState.value
                            // If the exception is missing or has no message, the error is stored
                            // as an empty string.
                            val nextValue = prevValue.copy(isSaving = false, error = result.exceptionOrNull()?.message ?: "", saveSuccess = false)
                            if (editorState.compareAndSet(prevValue, nextValue)) break
                        }
                    }
                }
            }
            24 -> (this.receiver as TemplateEditorViewModel).resetPendingJob()
            // Cases 25 and 26 both call clearError.
            25 -> (this.receiver as CustomerViewModel).clearError()
            26 -> (this.receiver as CustomerViewModel).clearError()
            27 -> (this.receiver as CustomerViewModel).resetDialog()
            // Any index above 28, or below 0, falls to the else branch and cancels the customer
            // load.
            28 -> (this.receiver as CustomerViewModel).resetFilters()
            else -> (this.receiver as CustomerViewModel).cancelCustomerLoad()
        }
    }
}
