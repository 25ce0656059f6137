package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// kind picks which dialog's dropdown list is shown; any value above 2 shows hotspot profiles
@Composable
fun ColumnScope.AddCardMenuContent(
    state: DashboardUiState,
    onSelect: (Any) -> Unit,
    expanded: MutableState<Boolean>,
    kind: Int
) {
    // Each branch reads its own list from state, and an empty list produces a menu with no items.
    when (kind) {
        0 -> {
            for (key in state.profiles) {
                DropdownMenuItem(
                    text = {
                        Text(
                            "${key.name} bucket = ${key.connLimitTo?.let { " ⚡$it" } ?: ""} :: ${
                                key.rateLimitRx?.let {
                                    formatBps(
                                        it
                                    )
                                }
                            } ↓↑ ${key.rateLimitTx?.let { formatBps(it) } ?: ""}"
                        )
                    },
                    onClick = {
                        onSelect(key)
                        expanded.value = false
                    }
                )
            }
        }

        1 -> {
            for (profile in state.v7Profiles) {
                DropdownMenuItem(
                    text = {
                        AddSingleCardRow(profile)
                    }, onClick = {
                        onSelect(profile)
                        expanded.value = false
                    })
            }
        }

        2 -> {
            for (group in state.v7Groups) {
                DropdownMenuItem(
                    text = {
                        LabeledIconRowContent(group)
                    }, onClick = {
                        onSelect(group)
                        expanded.value = false
                    })
            }
        }

        else -> {
            for (key in state.hotspotProfiles) {
                DropdownMenuItem(
                    text = {
                        AddSingleCardRow2(key)

                    },
                    onClick = {
                        onSelect(key)
                        expanded.value = false
                    }
                )
            }
        }
    }
}
