/*
 * A single function object whose invoke casts the three stored values and its input to types
 * picked by variant, then runs one of ten actions. These actions push a map snapshot to a
 * producer, hit-test taps on a card template, copy card-generation progress into view-model state,
 * edit card element text, enable auto-delete, toggle double-tap zoom, or hand item lists to a sync
 * adapter or repository. Values held in Ref objects and Compose state are written in place, so
 * changes last across calls. If the stored values or input don't match the variant, invoke throws
 * ClassCastException.
 */
package app.network2

import android.os.SystemClock
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.hitTestNormalized
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.update
import app.mikrotik.operation.MikroTikClientManager
import ui.cardgenerator.CardGenerationProgress
import ui.cardgenerator.HotspotCardViewModel
import ui.cardgenerator.ProgressPhase
import app.ui.cardmanagement.CardHistoryViewModel
import app.ui.cardmanagement.CardManagementUiState
import app.subscriber.ApiSubscriberRepository
import app.subscriber.UserSyncAdapter

/**
 * Shared callback whose behaviour is chosen by [variant].
 */
class EventActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?) -> Any? {

    /**
     * Always builds variant 2. It puts the view model in first, the timer ref in second and the
     * phase ref in third, and ignores the trailing Int.
     */
    constructor(
        phaseRef: Ref.ObjectRef<ProgressPhase>,
        viewModel: HotspotCardViewModel,
        phaseStartRef: Ref.LongRef,
        @Suppress("UNUSED_PARAMETER") unused: Int
    ) : this(viewModel, phaseStartRef, phaseRef, 2)

    /**
     * Returns Unit for every variant except 6, which returns a new UI state. Any variant outside
     * 0..8, including negatives, falls to the repository branch.
     */
    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val producer = first as ProducerScope<List<Any?>>
                val entries = second as ConcurrentHashMap<*, *>
                @Suppress("UNCHECKED_CAST")
                val pendingRef = third as Ref.ObjectRef<Any?>
                input as Map<*, *>
                // Copies the current values into a new list, so later changes to the map do not
                // alter what was sent.
                val snapshot = entries.values.toList()
                // trySend never suspends. If the channel is full or closed, the failure is
                // ignored.
                producer.trySend(snapshot)
                // Cleared after every send attempt, whether or not it succeeded.
                pendingRef.element = null
                return Unit
            }
            1 -> {
                val scope = first as PointerInputScope
                @Suppress("UNCHECKED_CAST")
                val template = second as State<CardTemplate>
                @Suppress("UNCHECKED_CAST")
                val onSelect = third as State<(String?) -> Unit>
                val tap = input as Offset
                // Dividing by the size turns the tap into 0..1 coordinates, and coerceAtLeast(1f)
                // prevents division by zero when the size is zero. For example, a tap at (150, 60)
                // in a 300x120 area gives (0.5, 0.5).
                val width = scope.size.width.toFloat().coerceAtLeast(1f)
                val height = scope.size.height.toFloat().coerceAtLeast(1f)
                val x = tap.x / width
                val y = tap.y / height
                // Topmost element under the tap wins.
                val element = template.value.sortedElements.asReversed()
                    .firstOrNull { it.hitTestNormalized(x, y) }
                // A tap on empty space passes null. The callback is read from state at tap time,
                // so the latest one is used.
                onSelect.value.invoke(element?.id)
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val phaseRef = third as Ref.ObjectRef<ProgressPhase>
                val viewModel = first as HotspotCardViewModel
                val phaseStartRef = second as Ref.LongRef
                val progress = input as CardGenerationProgress
                // elapsedRealtime is monotonic, so the phase timer is unaffected by wall-clock
                // changes.
                val now = SystemClock.elapsedRealtime()
                // A new phase restarts the phase timer.
                if (progress.phase != phaseRef.element) {
                    phaseRef.element.name
                    phaseRef.element = progress.phase
                    phaseStartRef.element = now
                }
                // update applies the copy with compare-and-set and reruns it if another writer
                // changed the state first.
                viewModel.uiStateFlow.update {
                    it.copy(
                        isGenerating = progress.isActive,
                        generatedCount = progress.generatedCount,
                        progressFraction = p5.w5_2.h(progress.processed, progress.target),
                        statusMessage = progress.statusMessage,
                        progressTotal = progress.totalCount,
                        progressGenerated = progress.generatedCount,
                        progressUploaded = progress.uploadedCount,
                        progressFailed = progress.failedCount,
                        progressBatch = progress.currentBatch,
                        progressPhase = progress.phase,
                        progressTarget = progress.target,
                        progressProcessed = progress.processed
                    )
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = first as (CardElement) -> Unit
                val element = second as CardElement.FieldBoxElement
                @Suppress("UNCHECKED_CAST")
                val textState = third as MutableState<String>
                val text = input as String
                // The local field state and the element both receive the same text. The element is
                // copied with its label replaced rather than mutated.
                textState.value = text
                onChange(element.copy(label = text))
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = first as (CardElement) -> Unit
                val element = second as CardElement.TextElement
                @Suppress("UNCHECKED_CAST")
                val textState = third as MutableState<String>
                val text = input as String
                // Same pattern as the field box, but the text property is replaced instead of the
                // label.
                textState.value = text
                onChange(element.copy(text = text))
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = first as (CardElement) -> Unit
                val element = second as CardElement.ShapeElement
                @Suppress("UNCHECKED_CAST")
                val textState = third as MutableState<String>
                val text = input as String
                // Same pattern again, replacing the shape's text property.
                textState.value = text
                onChange(element.copy(text = text))
                return Unit
            }
            6 -> {
                val viewModel = first as CardHistoryViewModel
                val dateText = second as String
                val timeText = third as String
                val state = input as CardManagementUiState
                val context = viewModel.context
                // take(5) keeps at most five characters, so "14:30:00" becomes "14:30". Shorter
                // strings are kept whole.
                val shortTime = timeText.take(5)
                // Used as a state transform: the copy is returned to the caller instead of being
                // written here.
                return state.copy(
                    autoDeleteEnabled = true,
                    autoDeleteDate = dateText,
                    autoDeleteTime = timeText,
                    message = context.getString(R.string.card_auto_delete_enabled_at, dateText, shortTime)
                )
            }
            7 -> {
                val scope = first as PointerInputScope
                val scale = second as MutableFloatState
                @Suppress("UNCHECKED_CAST")
                val panOffset = third as MutableState<Offset>
                val tap = input as Offset
                // Double tap toggles between normal size and 2.5x zoom towards the tap.
                if (scale.floatValue > 1.01f) {
                    scale.floatValue = 1.0f
                    panOffset.value = Offset.Zero
                } else {
                    scale.floatValue = 2.5f
                    // The pan moves the tap point toward the centre, scaled by 1.5. For example,
                    // with width 400 and tap x 100, dx = (200 - 100) * 1.5 = 150. A tap at the
                    // centre gives zero pan.
                    val dx = (scope.size.width / 2.0f - tap.x) * 1.5f
                    val dy = (scope.size.height / 2.0f - tap.y) * 1.5f
                    panOffset.value = Offset(dx, dy)
                }
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = first as (Any?) -> Unit
                val adapter = second as UserSyncAdapter
                val manager = third as MikroTikClientManager
                val items = input as List<*>
                // Whatever process returns is handed to onResult unchanged.
                onResult(adapter.process(manager, items))
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = first as (Any?) -> Unit
                val repository = second as ApiSubscriberRepository
                val manager = third as MikroTikClientManager
                val items = input as List<*>
                // Mirrors variant 8, but uses the repository in place of the sync adapter.
                onResult(repository.process(manager, items))
                return Unit
            }
        }
    }
}
