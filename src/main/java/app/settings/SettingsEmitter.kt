/*
 * Builds one emitted value from an array of combined inputs. Variant 0 packs 22 values into a
 * UiState, and any other variant reduces the array to a single Constraint.
 */
package app.settings

import app.constraints2.Constraint
import app.constraints2.DefaultConstraint
import kotlinx.coroutines.flow.FlowCollector

class SettingsEmitter(private val variant: Int) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (variant) {
            0 -> {
                // Positions are fixed. values must hold at least 22 entries in the order UiState
                // takes them. values[20], for one, must be a Float or its cast throws.
                collector.emit(UiState(
                    values[0] as String,
                    values[1] as String,
                    values[2] as String?,
                    values[3] as String?,
                    values[4] as Boolean,
                    values[5] as Int,
                    values[6] as Boolean,
                    values[7] as Boolean,
                    values[8] as Int,
                    values[9] as Int,
                    values[10] as String,
                    values[11] as Boolean,
                    values[12] as Int,
                    values[13] as Int,
                    values[14] as Set<String>,
                    values[15] as String?,
                    values[16] as String?,
                    values[17] as Set<String>,
                    values[18] as Boolean,
                    values[19] as String,
                    values[20] as Float,
                    values[21] as String,
                ))
            }

            else -> {
                // the first constraint that differs from the default, else the default
                val constraints = values as Array<Constraint?>
                // For [DefaultConstraint, A, B] this emits A, while an empty or all-default array
                // emits DefaultConstraint. A null entry also differs from the default and would be
                // picked.
                collector.emit(constraints.firstOrNull { it != DefaultConstraint } ?: DefaultConstraint)
            }
        }
    }
}
