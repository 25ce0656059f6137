/*
 * An immutable snapshot of the automation screen's state; each change is made by building a new
 * value, for example with the generated copy.
 */
package ui.automation

import app.network2.Script
import app.network2.Scheduler
import app.ui.common.ToastType

data class AutomationUiState(
    val isLoading: Boolean,
    val isBusy: Boolean,
    val scripts: List<Script>,
    val schedulers: List<Scheduler>,
    val routerVersion: String,
    val error: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val sessionExpired: Boolean
)
