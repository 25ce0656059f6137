/*
 * Renders an editor for one binding draft: a limitation picker with a confirm button, an
 * expandable section of time fields and weekday chips, and an error line. The composable never
 * changes the draft itself. Each edit builds a copy and hands it to onChange, so the caller owns
 * the state and must pass the new draft back in for the screen to show it. Expansion lives in the
 * caller-supplied expandedState, which both the toggle button and the conditional section read.
 * The enabled flag is applied to every input and button.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import ui.hotspot.ToggleFlagAction
import app.dashboard.TextButtonContent
import app.network2.UmProfileBindingDraft
import app.network2.UserManagerLimitation
import app.ui.composables.ComposeLambda

/**
 * Built as a function object so it can be passed where a composable lambda is expected. All inputs
 * are constructor values, so each new draft or option list needs a new instance.
 */
class BindingEditorContent(val expandedState: MutableState<Boolean>, val enabled: Boolean, val errorText: String?, val options: List<UserManagerLimitation>, val binding: UmProfileBindingDraft, val onChange: (UmProfileBindingDraft) -> Unit, val onConfirm: () -> Unit) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val limitationId = binding.limitationId
            val limitationName = binding.limitationName
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Options whose id is null map to the empty id, so they share a key with an unset
                // selection. Each pair is an id followed by the name to show.
                var choices = options.map { option -> Pair(option.id ?: "", option.name) }
                // Keep the current limitation selectable even when it is no longer among the options.
                if (!limitationName.isNullOrBlank() && choices.none { it.first == limitationId }) {
                    choices = choices + Pair(limitationId, "$limitationName (غير متاح)")
                }
                ConfigChoice(
                    value = limitationId,
                    label = "التحديد",
                    options = choices,
                    onValueChange = remember(options, onChange, binding) {
                        { id: String -> selectLimitation(
                            options,
                            onChange,
                            binding,
                            id
                        ) }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    required = true,
                    error = if (limitationId.isBlank()) errorText else null,
                )
                TextButton(
                    onClick = onConfirm,
                    enabled = enabled,
                    contentPadding = PaddingValues(4.dp),
                    content = bindingActionButtonContent,
                )
            }
            TextButton(
                onClick = remember(expandedState) { ToggleFlagAction(expandedState, 4) as () -> Unit },
                enabled = enabled,
                content = TextButtonContent(
                    expandedState,
                    11
                )
            )
            // The time fields and weekday chips are composed only while expanded. Collapsing drops
            // them from composition but leaves the draft's values in place.
            if (expandedState.value) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    ConfigField(
                        value = binding.fromTime,
                        label = "من HH:mm:ss",
                        onValueChange = remember(onChange, binding) {
                            UserFormFieldUpdater(
                                onChange,
                                binding,
                                0
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                    )
                    ConfigField(
                        value = binding.tillTime,
                        label = "إلى HH:mm:ss",
                        onValueChange = remember(onChange, binding) {
                            UserFormFieldUpdater(
                                onChange,
                                binding,
                                1
                            )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                    )
                }
                val weekdayNames = listOf(
                    "الأحد",
                    "الاثنين",
                    "الثلاثاء",
                    "الأربعاء",
                    "الخميس",
                    "الجمعة",
                    "السبت",
                )
                // The chips come from app.network2.weekdayNames rather than the local list above,
                // split into rows of up to three. The local list is passed to each chip's label.
                app.network2.weekdayNames.chunked(3).forEach { chunk ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        chunk.forEach { weekday ->
                            FilterChip(
                                selected = weekday in binding.weekdays,
                                onClick = remember(
                                    onChange,
                                    binding,
                                    weekday
                                ) {
                                    { toggleWeekday(
                                        onChange,
                                        binding,
                                        weekday
                                    ) }
                                },
                                label = ComposeLambda(
                                    9,
                                    weekdayNames,
                                    weekday
                                ) as @Composable () -> Unit,
                                enabled = enabled,
                            )
                        }

                    }
                }
            }
            // Shown whenever errorText is non-null, even after a limitation is chosen and the
            // picker itself no longer shows the error.
            if (errorText != null) {
                Text(
                    text = errorText,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/** Picks the limitation by id; the draft takes the id and, when the id is among the options, its name. */
private fun selectLimitation(
    options: List<UserManagerLimitation>,
    onChange: (UmProfileBindingDraft) -> Unit,
    binding: UmProfileBindingDraft,
    id: String,
) {
    // When the id matches no option, such as the retained unavailable entry, the name falls back
    // to the draft's current name. An option with a null id matches the empty id.
    onChange(binding.copy(limitationId = id, limitationName = options.firstOrNull { (it.id ?: "") == id }?.name ?: binding.limitationName))
}

/** Adds the weekday to the binding's days, or removes it when it is already there. */
private fun toggleWeekday(onChange: (UmProfileBindingDraft) -> Unit, binding: UmProfileBindingDraft, weekday: String) {
    // Example: with weekdays holding "sun", toggling "sun" gives a draft without it, and toggling
    // "mon" gives one with both. The caller must store the result through onChange for the next
    // toggle to see it.
    onChange(binding.copy(weekdays = if (weekday in binding.weekdays) binding.weekdays - weekday else binding.weekdays + weekday))
}

/** Content of the button that removes the binding from the profile. */
private val bindingActionButtonContent: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.deleteIcon(), contentDescription = stringResource(R.string.delete))
}
