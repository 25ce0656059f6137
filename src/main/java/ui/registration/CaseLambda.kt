/*
 * Packs five unrelated UI and audit actions into one no-argument callback. The integer caseIndex
 * picks a branch in invoke(), and the nine untyped capture slots hold whatever that branch casts
 * them back to. The secondary constructors fill the slots for cases 3, 4 and 5 in the order their
 * branches read them, while cases 0, 1 and 2 rely on callers using the primary constructor with
 * the matching layout. Branches 0 and 3 mark a form as submitted and then gate a submit on field
 * checks; branches 1 and 2 walk a router configuration snapshot, set a shared flag and append VLAN
 * findings to a shared list; branch 4 hands off to template export; and the last branch deletes a
 * PDF and refreshes the list. A slot whose type does not match its branch's cast fails with
 * ClassCastException only when invoke() runs, not at construction.
 */
package ui.registration

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dashboard.ConfigBlock
import app.export.CardPdfRenderer
import app.subscription.AccountTask
import app.ui.PermissionLauncher
import app.ui.common.NotificationQueue
import app.ui.pdf.reloadFileList
import app.validation.validateRegistration
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.RouterUsageType
import diagnostics.ConfigAuditRules
import diagnostics.DeepRuleSpec
import diagnostics.RouterException
import diagnostics.RouterRuleChecks
import diagnostics.ServiceException
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.VlanIdParser
import ui.cardgenerator.TemplateEditorViewModel
import ui.cardgenerator.launchExportTemplate
import ui.router.readStateValue
import util.BooleanLookup
import java.io.File

// One lambda class shared by several screens; caseIndex selects which body invoke() runs.
@Suppress("UNCHECKED_CAST")
class CaseLambda(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val capture6: Any?,
    @JvmField val capture7: Any?,
    @JvmField val capture8: Any?,
    @JvmField val capture9: Any?,
    @JvmField val caseIndex: Int,
) : () -> Unit {
    /**
     * Builds the PDF-deletion callback for the last branch, with index 5. The arguments are
     * reordered so the file and the notice queue land in the first two slots, which is where that
     * branch reads them.
     */
    constructor(
        context: Context,
        deletingFile: MutableState<*>,
        pdfFiles: MutableState<*>,
        createdFileName: MutableState<*>,
        showPdfViewer: MutableState<*>,
        file: File,
        folderName: String,
        pdfRenderer: CardPdfRenderer,
        noticeQueue: NotificationQueue,
    ) : this(file, noticeQueue, deletingFile, pdfFiles, createdFileName, showPdfViewer, context, pdfRenderer, folderName, 5)

    /**
     * Builds the template-export callback, with index 4. The three states go into slots three to
     * five and are passed on to launchExportTemplate in that same order.
     */
    constructor(
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        template: CardTemplate,
        launcher: PermissionLauncher,
        scope: CoroutineScope,
        viewModel: TemplateEditorViewModel,
        noticeQueue: NotificationQueue,
    ) : this(template, scope, firstState, secondState, thirdState, context, viewModel, launcher, noticeQueue, 4)

    /**
     * Builds the router-form submit callback, with index 3. extraState is moved into slot two,
     * ahead of the submitted flag, to match the casts in that branch.
     */
    constructor(
        onSubmit: Function7<*, *, *, *, *, *, *, *>,
        submitted: MutableState<*>,
        selectedUsage: MutableState<*>,
        routerName: MutableState<*>,
        secondField: MutableState<*>,
        thirdField: MutableState<*>,
        fourthField: MutableState<*>,
        fifthField: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(onSubmit, extraState, submitted, selectedUsage, routerName, secondField, thirdField, fourthField, fifthField, 3)

    override fun invoke() {
        // Any index other than 0 to 4 falls to the PDF-deletion branch and its casts, so each
        // index must be paired with the slot layout its branch expects.
        when (caseIndex) {
            0 -> {
                val validation = capture1 as AuditPhase
                val viewModel = capture2 as AuditEntry
                val submitted = capture3 as MutableState<Boolean>
                val termsAccepted = capture4 as MutableState<Boolean>
                val country = capture5 as MutableState<CountryOption>
                val phone = capture6 as MutableState<String>
                val name = capture7 as MutableState<String>
                val password = capture8 as MutableState<String>
                val confirmPassword = capture9 as MutableState<String>
                // Set before any check, so it stays true even when a field error or an unchecked
                // terms box stops the submit here.
                submitted.value = true
                // The first gate reads the errors already held in the AuditPhase and the terms
                // flag. If any of them fails, nothing else happens apart from the submitted flag.
                if (validation.nameError == null && validation.phoneError == null && validation.passwordError == null &&
                    validation.confirmPasswordError == null && termsAccepted.value
                ) {
                    // The dial code is prefixed with no separator and only the local part is
                    // trimmed. For example, dialCode "+1" and phone " 5550100 " give "+15550100".
                    val fullPhone = country.value.dialCode + phone.value.trim()
                    val enteredName = name.value
                    val enteredPassword = password.value
                    val enteredConfirm = confirmPassword.value
                    val uiState = viewModel.uiState
                    // The second check runs on the full dial-code phone, while the name and both
                    // passwords go in untrimmed.
                    val result = validateRegistration(enteredName, fullPhone, enteredPassword, enteredConfirm)
                    if (result.nameError == null && result.phoneError == null && result.passwordError == null &&
                        result.confirmPasswordError == null
                    ) {
                        // The UI state moves to LoginRoute before the coroutine is launched, so
                        // the state change does not wait for the ConfigBlock work.
                        uiState.value = LoginRoute
                        // The job is tied to viewModelScope, so it is cancelled when the view
                        // model is cleared. The trailing null and 4 are passed to ConfigBlock as
                        // given.
                        viewModel.viewModelScope.launch(
                            block = ConfigBlock(fullPhone, viewModel, enteredName, enteredPassword, null, 4) as suspend CoroutineScope.() -> Unit,
                        )
                    } else {
                        // First failing field decides which message is shown
                        val messageRes = result.nameError ?: result.phoneError ?: result.passwordError ?: result.confirmPasswordError
                        // The first non-null error in field order decides the message. For
                        // example, a valid name with a bad phone shows the phone message even if
                        // the password is also wrong. Errors are string resource ids resolved
                        // through the Application.
                        val message = messageRes?.let { viewModel.getApplication<Application>().getString(it) }
                            ?: viewModel.getApplication<Application>().getString(R.string.shared_ui_2)
                        // On this path no coroutine is started; the state only carries the message
                        // text.
                        uiState.value = DialogJob(message)
                    }
                }
            }
            // Audits one DHCP server by following its interface to an enabled VLAN, then that
            // VLAN's interface to an enabled bridge. Only when that bridge has vlan-filtering on
            // does it check that the bridge itself is tagged on the VLAN.
            1 -> {
                val dhcpServer = capture1 as Map<*, *>
                val vlansByName = capture2 as LinkedHashMap<*, *>
                val bridgesByName = capture3 as LinkedHashMap<*, *>
                val vlanFilteringFound = capture4 as Ref.BooleanRef
                val snapshot = capture5 as AccountTask
                val spec = capture6 as DeepRuleSpec
                val findings = capture7 as ArrayList<Any?>
                val firstTarget = capture8 as v7.n_2
                val secondTarget = capture9 as v7.n_2
                ConfigAuditRules.checks
                // A disabled server, a VLAN or bridge missing from the name maps, or a disabled
                // VLAN or bridge ends this step quietly with no finding.
                if (ConfigAuditRules.isEnabled(dhcpServer)) {
                    val vlan = vlansByName[ConfigAuditRules.text("interface", dhcpServer)] as Map<*, *>?
                    if (vlan != null && ConfigAuditRules.isEnabled(vlan)) {
                        val bridge = bridgesByName[ConfigAuditRules.text("interface", vlan)] as Map<*, *>?
                        if (bridge != null && ConfigAuditRules.isEnabled(bridge)) {
                            // A bridge with no readable vlan-filtering value aborts the step with
                            // ServiceException rather than being treated as off.
                            val filtering = BooleanLookup.readBoolean("vlan-filtering", bridge) ?: throw ServiceException()
                            if (filtering) {
                                // The flag is set before any membership check, so on the shared
                                // Ref it stays true even if this step then throws.
                                vlanFilteringFound.element = true
                                // Accepted ids are 1 through 4094. For example, "0", "4095", a
                                // missing vlan-id or non-numeric text all throw ServiceException.
                                val vlanId = (vlan["vlan-id"] as String?)?.toIntOrNull()?.takeIf { it in 1 until 4095 }
                                    ?: throw ServiceException()
                                val matching = ArrayList<Any?>()
                                // Collects the bridge-vlans rows for this bridge whose vlan-ids
                                // contain the id. A vlan-ids value that VlanIdParser cannot read
                                // throws instead of being skipped.
                                for (entry in snapshot.rows("bridge-vlans")) {
                                    val row = entry as Map<*, *>
                                    if (ConfigAuditRules.text("bridge", row) == ConfigAuditRules.text("name", bridge)) {
                                        val contains = VlanIdParser.containsId(vlanId, ConfigAuditRules.text("vlan-ids", row))
                                            ?: throw ServiceException()
                                        if (contains) {
                                            matching.add(entry)
                                        }
                                    }
                                }
                                // A bridge with no VLAN row covering this id at all is treated as
                                // an error, not as a finding.
                                if (matching.isEmpty()) throw ServiceException()
                                // A finding is added only when no matching row lists the bridge
                                // name in current-tagged, split on commas without trimming. For
                                // example, "ether2,bridge1" contains bridge1, but "ether2,
                                // bridge1" yields " bridge1" and does not match.
                                if (matching.none {
                                        ConfigAuditRules.text("current-tagged", it as Map<*, *>).split(',')
                                            .contains(ConfigAuditRules.text("name", bridge))
                                    }
                                ) {
                                    // The target text is the server's interface, or an empty
                                    // string if it has none. The trailing null and 2560 are passed
                                    // unchanged.
                                    ConfigAuditRules.addFinding(
                                        spec, findings, firstTarget, secondTarget, dhcpServer,
                                        "VLAN \u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0646\u0627\u0648\u064a\u0646 \u0644\u0627 \u062a\u0635\u0644 \u0645\u0648\u0633\u0648\u0645\u0629 \u0625\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631",
                                        "DHCP \u0645\u0631\u062a\u0628\u0637 \u0628\u0648\u0627\u062c\u0647\u0629 VLAN \u0639\u0644\u0649 bridge \u0645\u0641\u0639\u0651\u0644 \u0627\u0644\u062a\u0631\u0634\u064a\u062d\u061b current-tagged \u0644\u0627 \u064a\u062a\u0636\u0645\u0646 bridge \u0644\u0647\u0630\u0627 VLAN.",
                                        "\u0642\u062f \u064a\u062a\u0639\u0630\u0631 \u0648\u0635\u0648\u0644 \u0637\u0644\u0628\u0627\u062a \u0627\u0644\u0639\u0646\u0627\u0648\u064a\u0646 \u0639\u0628\u0631 \u0647\u0630\u0627 VLAN \u0625\u0644\u0649 \u062e\u062f\u0645\u0629 \u0627\u0644\u0631\u0627\u0648\u062a\u0631.",
                                        "\u0631\u0627\u062c\u0639 \u0639\u0636\u0648\u064a\u0629 CPU \u0627\u0644\u0645\u0648\u0633\u0648\u0645\u0629 \u0648\u0645\u0633\u0627\u0631 \u0627\u0644\u062e\u062f\u0645\u0629 \u0645\u0639 \u0645\u0633\u0624\u0648\u0644 \u0627\u0644\u0634\u0628\u0643\u0629\u061b \u0644\u0627 \u062a\u063a\u064a\u0631 VLAN \u0627\u0644\u0625\u062f\u0627\u0631\u0629 \u0623\u062b\u0646\u0627\u0621 \u0627\u062a\u0635\u0627\u0644\u0643 \u0627\u0644\u062d\u0627\u0644\u064a.",
                                        dhcpServer["interface"] as String? ?: "", null, 2560,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Audits one bridge port. Only an enabled port with ingress-filtering on and a
            // frame-types value from the two listed admit modes is checked against its bridge's
            // VLAN membership.
            2 -> {
                val bridgePort = capture1 as Map<*, *>
                val bridgesByName = capture2 as LinkedHashMap<*, *>
                val dhcpBridges = capture3 as Set<*>
                val vlanFilteringFound = capture4 as Ref.BooleanRef
                val snapshot = capture5 as AccountTask
                val findings = capture6 as ArrayList<Any?>
                val spec = capture7 as DeepRuleSpec
                val firstTarget = capture8 as v7.n_2
                val secondTarget = capture9 as v7.n_2
                if (RouterRuleChecks.isEnabled(bridgePort)) {
                    // An unreadable ingress-filtering value throws RouterException, while false
                    // simply skips the port.
                    val ingressFiltering = BooleanLookup.readBoolean("ingress-filtering", bridgePort) ?: throw RouterException()
                    if (ingressFiltering && listOf("admit-all", "admit-only-untagged-and-priority-tagged")
                            .contains(RouterRuleChecks.text("frame-types", bridgePort))
                    ) {
                        // A port that names a bridge missing from bridgesByName throws here. In
                        // case 1, by contrast, a missing bridge ends the step quietly.
                        val bridge = bridgesByName[RouterRuleChecks.text("bridge", bridgePort)] as Map<*, *>?
                            ?: throw RouterException()
                        if (RouterRuleChecks.isEnabled(bridge)) {
                            val filtering = BooleanLookup.readBoolean("vlan-filtering", bridge) ?: throw RouterException()
                            // Only bridges whose names are in dhcpBridges count, so a port on a
                            // filtering bridge that serves no DHCP is skipped and the flag is left
                            // alone.
                            if (filtering && dhcpBridges.contains(RouterRuleChecks.text("name", bridge))) {
                                vlanFilteringFound.element = true
                                // The PVID must parse to a value from 1 through 4094. For example,
                                // "1" passes, while "4095" or an empty value throws
                                // RouterException.
                                val pvid = RouterRuleChecks.text("pvid", bridgePort).toIntOrNull()?.takeIf { it in 1 until 4095 }
                                    ?: throw RouterException()
                                val matching = ArrayList<Any?>()
                                for (entry in snapshot.rows("bridge-vlans")) {
                                    val row = entry as Map<*, *>
                                    if (RouterRuleChecks.text("bridge", row) == RouterRuleChecks.text("name", bridge)) {
                                        val contains = VlanIdParser.containsId(pvid, RouterRuleChecks.text("vlan-ids", row))
                                            ?: throw RouterException()
                                        if (contains) {
                                            matching.add(entry)
                                        }
                                    }
                                }
                                if (matching.isEmpty()) throw RouterException()
                                // current-untagged and current-tagged are joined with a comma
                                // before splitting. For example, untagged "ether3" and tagged ""
                                // give ["ether3", ""], so the port counts as a member if its
                                // interface name appears in either list.
                                if (matching.none {
                                        val row = it as Map<*, *>
                                        (RouterRuleChecks.text("current-untagged", row) + "," + RouterRuleChecks.text("current-tagged", row))
                                            .split(',').contains(RouterRuleChecks.text("interface", bridgePort))
                                    }
                                ) {
                                    // Here findings comes before spec, the reverse of the
                                    // ConfigAuditRules call in case 1. No target text is passed,
                                    // and 1536 is passed as given.
                                    RouterRuleChecks.addFinding(
                                        findings, spec, firstTarget, secondTarget, bridgePort,
                                        "\u0645\u0646\u0641\u0630 \u062f\u062e\u0648\u0644 \u0627\u0644\u0639\u0646\u0627\u0648\u064a\u0646 \u062e\u0627\u0631\u062c \u0639\u0636\u0648\u064a\u0629 VLAN \u0627\u0644\u0641\u0639\u0644\u064a\u0629",
                                        "\u0642\u062f \u062a\u064f\u0631\u0641\u0636 \u062d\u0631\u0643\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621 \u063a\u064a\u0631 \u0627\u0644\u0645\u0648\u0633\u0648\u0645\u0629 \u0642\u0628\u0644 \u0627\u0644\u0648\u0635\u0648\u0644 \u0625\u0644\u0649 \u062e\u062f\u0645\u0629 DHCP.",
                                        "ingress-filtering \u0645\u0641\u0639\u0644 \u0648\u0627\u0644\u0645\u0646\u0641\u0630 \u0644\u064a\u0633 \u0639\u0636\u0648\u064b\u0627 \u0641\u0639\u0644\u064a\u064b\u0627 \u0645\u0648\u0633\u0648\u0645\u064b\u0627 \u0623\u0648 \u063a\u064a\u0631 \u0645\u0648\u0633\u0648\u0645 \u0641\u064a PVID \u0627\u0644\u0645\u0631\u062a\u0628\u0637 \u0628\u062c\u0633\u0631 DHCP.",
                                        "\u0631\u0627\u062c\u0639 PVID \u0648\u0639\u0636\u0648\u064a\u0629 \u0627\u0644\u0645\u0646\u0641\u0630 \u063a\u064a\u0631 \u0627\u0644\u0645\u0648\u0633\u0648\u0645\u0629 \u0645\u0639 \u0645\u0633\u0624\u0648\u0644 \u0627\u0644\u0634\u0628\u0643\u0629\u061b \u062d\u0627\u0641\u0638 \u0639\u0644\u0649 VLAN \u0627\u0644\u0625\u062f\u0627\u0631\u0629.",
                                        null, null, 1536,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val onSubmit = capture1 as (String, String, String, String, String, Any?, RouterUsageType) -> Any?
                val submitted = capture3 as MutableState<Boolean>
                val selectedUsage = capture4 as MutableState<RouterUsageType?>
                val routerName = capture5 as MutableState<String>
                val secondField = capture6 as MutableState<String>
                val thirdField = capture7 as MutableState<String>
                val fourthField = capture8 as MutableState<String>
                val fifthField = capture9 as MutableState<String>
                val extraState = capture2 as MutableState<Any?>
                // Set first, so the form is marked submitted even when the usage type or a
                // required field is missing.
                submitted.value = true
                val usage = selectedUsage.value
                // With no usage type selected, nothing is submitted and the text fields are not
                // looked at.
                if (usage != null) {
                    val trimmedName = routerName.value.trim()
                    // Only the router name and the second field must be non-blank after trimming;
                    // the other three may be empty.
                    if (!trimmedName.isBlank() && !secondField.value.trim().isBlank()) {
                        // The router name goes in trimmed, but the other four strings are passed
                        // as typed, with readStateValue supplying the sixth argument. The return
                        // value of onSubmit is not used.
                        onSubmit.invoke(
                            trimmedName, secondField.value, thirdField.value, fourthField.value, fifthField.value,
                            readStateValue(extraState), usage,
                        )
                    }
                }
            }
            // Export is delegated entirely. The captures are passed back in the constructor's
            // parameter order, with the third state taken straight from slot five.
            4 -> {
                val template = capture1 as CardTemplate
                val scope = capture2 as CoroutineScope
                val firstState = capture3 as MutableState<Any?>
                val secondState = capture4 as MutableState<Any?>
                val context = capture6 as Context
                val viewModel = capture7 as TemplateEditorViewModel
                val launcher = capture8 as PermissionLauncher
                val noticeQueue = capture9 as NotificationQueue
                launchExportTemplate(
                    context, firstState, secondState, capture5 as MutableState<Any?>, template, launcher, scope, viewModel, noticeQueue,
                )
            }
            else -> {
                val file = capture1 as File
                val noticeQueue = capture2 as NotificationQueue
                val context = capture7 as Context
                val deletingFile = capture3 as MutableState<Any?>
                val pdfRenderer = capture8 as CardPdfRenderer
                val folderName = capture9 as String
                val pdfFiles = capture4 as MutableState<Any?>
                val createdFileName = capture5 as MutableState<Any?>
                val showPdfViewer = capture6 as MutableState<Any?>
                // Deletion runs before the list reload, so the refreshed list is built after the
                // file is removed.
                file.delete()
                // Clearing deletingFile ends the pending-deletion state before the PDF list and
                // viewer states are refreshed.
                deletingFile.value = null
                reloadFileList(pdfRenderer, folderName, pdfFiles, createdFileName, showPdfViewer)
                // The text comes from the captured Context and is queued through the static
                // NotificationQueue.show, with the captured queue instance passed in.
                val message = context.getString(R.string.pdf_archive_deleted)
                NotificationQueue.show(noticeQueue, message)
            }
        }
    }
}
