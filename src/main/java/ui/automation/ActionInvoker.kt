/*
 * A zero-argument function object that performs one of many UI actions, picked by the integer kind
 * fixed at construction. Each branch casts the two stored untyped values to the types it needs, so
 * a kind paired with the wrong arguments fails with a ClassCastException. Most branches either
 * call a view model or actions object, or pass a value taken from the second argument to a
 * callback held in the first. Some also close a dialog by writing false to a MutableState, and
 * only kinds 1 and 22 return something other than Unit.
 */
package ui.automation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.mikrotik.operation.OperationScope
import app.network2.MacDeviceUser
import app.network2.PppSecret
import app.ui.bridge.ChipInfo
import app.ui.common.SharedUiComponents
import app.notification.DisplayMode
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.ColorTheme
import com.galnemex.mikrotik.data.model.TemplateCategory
import com.galnemex.mikrotik.ui.pdf.PdfPrintActivity
import logging.Logger
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import ui.networktools.NetworkToolOption
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import ui.networktools.UiState
import app.routes.Clipboard
import app.tasks.CoroutineTaskQueue
import ui.broadband.AddSecretViewModel
import ui.cardgenerator.CardGeneratorPresenter
import ui.cardgenerator.NotificationFilter
import ui.cardgenerator.QuerySort
import ui.cardgenerator.TemplateEditorViewModel
import app.ui.cardmanagement.CardManagementActions
import app.ui.cardmanagement.CardManagementUiState
import ui.alerts.NavigationLambda
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException

class ActionInvoker(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Clears the automation state before navigating, using the route built from a null
            // argument and the options produced by NavigationLambda(8).
            0 -> {
                val viewModel = first as AutomationViewModel
                val navController = second as NavController
                viewModel.resetState()
                val s = Clipboard.buildRoute(null)
                navController.navigate(
                    s,
                    NavigationLambda(8) as NavOptionsBuilder.() -> Unit
                )
            }

            // Returns whatever the logger returns, not Unit.
            1 -> return (first as Logger).log(second as CharSequence)
            2 -> {
                val viewModel = first as NetworkToolsViewModel2
                val ordinal = (second as State<UiState>).value.selectedTool.ordinal
                // Picks the action by the selected tool's enum ordinal (0 ping, 1 traceroute, 2
                // bandwidth test, 3 system info), so reordering that enum's constants changes
                // which action runs.
                when (ordinal) {
                    0 -> viewModel.startPing()
                    1 -> viewModel.startTraceroute()
                    2 -> viewModel.startBandwidthTest()
                    3 -> viewModel.loadSystemInfo()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> (first as (Any?) -> Unit).invoke(
                (second as NetworkToolOption).tool
            )

            4 -> {
                val viewModel = first as NetworkToolsViewModel
                val navController = second as NavController
                // Stops the ping before the back stack is popped.
                viewModel.stopPing(true)
                SharedUiComponents.safePop(navController)
            }

            5 -> (first as NetworkToolsViewModel).setTarget(second as String)
            6 -> (first as (Any?) -> Unit).invoke(
                (second as ChipInfo).mode
            )

            7 -> {
                val viewModel = first as AddSecretViewModel
                val state = second as MutableState<Boolean>
                // Submit runs first, then the flag is set to false, which closes whatever the
                // state controls.
                viewModel.submit()
                state.value = false
            }

            // Collects the ids of the secrets in list order and skips secrets whose id is null, so
            // ids "a", null, "c" give ["a", "c"]; an empty list still invokes the callback with an
            // empty list.
            8 -> {
                val callback = first as (Any?) -> Unit
                val list = ArrayList<String>()
                for (secret in second as List<PppSecret>) {
                    val id = secret.id
                    if (id != null) {
                        list.add(id)
                    }
                }
                callback.invoke(list)
            }

            9 -> (first as (Any?) -> Unit).invoke(
                (second as CardElement).id
            )

            10 -> {
                val presenter = first as CardGeneratorPresenter
                (second as MutableState<Boolean>).value = false
                presenter.refresh()
            }

            11 -> (first as (Any?) -> Unit).invoke(second as ColorTheme)
            12 -> (first as (Any?) -> Unit).invoke(second as BoundField)
            // Passes a copy of the field box with its binding set to BoundField.NONE; the element
            // held in second is not modified.
            13 -> (first as (Any?) -> Unit).invoke(
                (second as CardElement.FieldBoxElement).copy(boundField = BoundField.NONE)
            )

            14 -> (first as TemplateEditorViewModel).saveTemplateAsync(second as CardTemplate)
            15 -> (first as (Any?) -> Unit).invoke(second as NotificationFilter)
            16 -> (first as (Any?) -> Unit).invoke(second as TemplateCategory)
            17 -> (first as (Any?) -> Unit).invoke(second as QuerySort)
            18 -> (first as (Any?) -> Unit).invoke(second as DisplayMode)
            19 -> {
                val actions = first as CardManagementActions
                // Reads the interval from the state when the action is invoked, so it uses the
                // latest value rather than one captured earlier.
                actions.setInterval(
                    (second as State<CardManagementUiState>).value.autoDeleteInterval
                )
            }

            20 -> {
                val actions = first as CardManagementActions
                (second as MutableState<Boolean>).value = false
                actions.dismissDialog()
            }

            21 -> {
                val queue = first as CoroutineTaskQueue
                val scope = second as OperationScope
                // Aborts with a cancellation once the queue's session store no longer holds the scope's session,
                // so work meant for the previous router session stops.
                if (!queue.store.isCurrent(scope)) {
                    throw CancellationException("Router session changed")
                }
            }

            22 -> {
                val context = first as PdfPrintActivity
                val uri = second as Uri
                // Returns the stream opened by the content resolver; the result type is nullable,
                // and the caller must close it.
                return context.contentResolver.openInputStream(uri)
            }

            // Passes the inverse of disabled, so an enabled device user yields true.
            23 -> (first as (Any?) -> Unit).invoke(
                !(second as MacDeviceUser).disabled
            )

            else -> (first as (Any?) -> Unit).invoke(
                second as CustomerProfile
            )
        }
        // Every branch that does not return earlier yields Unit.
        return Unit
    }
}
