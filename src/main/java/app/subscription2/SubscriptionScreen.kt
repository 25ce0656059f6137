/*
 * A Compose screen that draws from SubscriptionViewModel's state and RouterStore's user id and
 * sends every choice back to the view model. Those choices are the plan and method chips, the
 * reference field, the receipt picker and the submit button. The receipt is read from its content
 * provider into a byte array and passed on with its name and MIME type. The plan and payment
 * section appears only once the options data has loaded. The error text, the request status card
 * and the contact buttons are shown independently of it.
 */
package app.subscription2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.navigation.AppViewModelFactory
import app.settings2.RouterStore
import app.subscription.PaymentOptions
import com.galnemex.mikrotik.R

/**
 * The subscription route: the plans and payment methods, the transfer reference and receipt, the
 * request sent with them and its status, and the WhatsApp contacts. Without a signed-in account
 * the request is refused (LOGIN_REQUIRED) and the screen offers the sign-in.
 */
@Composable
fun SubscriptionScreen(
    navController: NavController,
    routerStore: RouterStore,
    factory: AppViewModelFactory,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    showInShell: Boolean = false,
) {
    // Built through the factory and scoped to the current ViewModelStoreOwner, so the same view
    // model survives recomposition.
    val viewModel: SubscriptionViewModel = viewModel(factory = factory)
    val state = viewModel.state.collectAsState().value
    // This is null until the store's first emission, so the sign-in button shows briefly even for
    // a signed-in user.
    val userId = routerStore.userId.collectAsState(initial = null).value
    val context = LocalContext.current
    // A cancelled pick gives a null uri and leaves the current receipt unchanged.
    val pickReceipt = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // Any read failure, or a provider that returns no stream, gives null bytes; the name
            // and type are still sent with them.
            val bytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            viewModel.setReceipt(uri.lastPathSegment, bytes, context.contentResolver.getType(uri))
        }
    }

    // The outer padding applies the shell's insets outside the scroll, and the inner 16 dp pads
    // the content inside it.
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        SubscriptionBenefitsCard()
        // Shown for a null or blank id; the login route carries returnTo=subscription.
        if (userId.isNullOrBlank()) {
            OutlinedButton(onClick = { navController.navigate("account_login?returnTo=subscription") }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.account_login_5))
            }
        }
        // The spinner shows alongside any data already loaded rather than replacing it.
        if (state.loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        val data = state.data
        if (data != null) {
            SubscriptionStepHeader(1, stringResource(R.string.subscription_view_plans), "")
            // A plan is chosen only while no request is being sent or reviewed.
            val canChoosePlan = !state.submitting && !state.isRequestPending
            // Each chip's click handler is remembered with the keys canChoosePlan, viewModel and
            // plan, so it is rebuilt only when one of them changes. For example, a plan with code
            // m1, no English label, 30 days and 25 with currency SAR is labelled "m1 · 30 · 25
            // SAR".
            data.plans.forEach { plan ->
                FilterChip(
                    selected = plan.code == state.selectedPlanCode,
                    onClick = remember(canChoosePlan, viewModel, plan) { ConditionalOpenAction(canChoosePlan, viewModel, plan, 0) as () -> Unit },
                    label = { Text("${plan.labelEn ?: plan.code} · ${plan.days} · ${plan.sar} ${data.currencyDefault}") },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Unlike the plan chips, the method chips are not gated by canChoosePlan.
            SubscriptionStepHeader(2, stringResource(R.string.subscription_transfer_reference), "")
            // listOfNotNull drops a null account, so method bank shows "bank" with no account and
            // "bank · 123" with account 123.
            data.paymentMethods.forEach { method ->
                FilterChip(
                    selected = method.code == state.selectedMethod,
                    onClick = { viewModel.setTransferMethod(method.code) },
                    label = { Text(listOfNotNull(method.labelEn ?: method.code, method.account).joinToString(" · ")) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // Every keystroke goes to setReference, and the field shows state.transferReference,
            // so the view model owns the text.
            OutlinedTextField(
                value = state.transferReference,
                onValueChange = viewModel::setReference,
                label = { Text(stringResource(R.string.subscription_transfer_reference)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The picker offers only images, and the button shows the chosen receipt's name once
            // one is set.
            OutlinedButton(onClick = { pickReceipt.launch("image/*") }, modifier = Modifier.fillMaxWidth()) {
                Text(state.receiptName ?: stringResource(R.string.subscription_choose_receipt_gallery))
            }
            // No summary is drawn when no plan is selected or the selected code is not in the
            // loaded list.
            data.plans.firstOrNull { it.code == state.selectedPlanCode }?.let { plan ->
                SubscriptionOrderSummary(plan.labelEn ?: plan.code, "${plan.sar} ${data.currencyDefault}")
            }
            // The button is enabled purely from state.canSubmit; the screen adds no check of its
            // own.
            Button(
                onClick = viewModel::submitRequest,
                enabled = state.canSubmit,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.subscription_submit_request)) }
        }
        // Shown whether or not the data loaded, so a load error still appears.
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The card's third argument is true while submitting or while the request status is the
        // string pending.
        state.latestRequest?.let { request ->
            SubscriptionRequestStatusCard(request.status, request.adminNote, state.submitting || request.status == "pending")
        }
        // Before the data loads, or if it never does, PaymentOptions.supportContacts supplies the
        // numbers.
        val contacts = data?.contacts ?: PaymentOptions.supportContacts
        // With no WhatsApp numbers, both the heading and the button row are left out.
        if (contacts.whatsapp.isNotEmpty()) {
            Text(stringResource(R.string.subscription_journey_other_contacts), style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                contacts.whatsapp.forEach { number ->
                    TextButton(onClick = {
                        runCatching {
                            // runCatching absorbs a failure to start the activity, such as no app
                            // being able to open the URL, so the tap does nothing instead of
                            // crashing.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PaymentOptions.buildWhatsAppUrl(number))))
                        }
                    }) { Text(number) }
                }
            }
        }
    }
}
