/*
 * Renders the editable body of the VLAN edit dialog as a scrolling column. Each field value is
 * read from a VlanUiState snapshot, and each edit goes back through the matching VlanViewModel
 * handler. The class keeps no state of its own, so a keystroke only shows once the handler updates
 * the state and this content recomposes with it. The parent interface uses a dropdown, the service
 * tag uses a toggle row, and an optional error line closes the form.
 */
package vlan.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Body of the "Edit VLAN interface" dialog: editable fields for name, VLAN number,
 * parent interface, comment, MTU and service tag, plus the current error, if any.
 */
internal class EditVlanDialogContent(
  private val state: VlanUiState,
  private val handler: VlanViewModel,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

  @Composable
  override fun invoke() {
    // verticalScroll keeps the lower fields and the error line reachable when the dialog is
    // shorter than the column, and each child is separated by 8.dp.
    Column(
      modifier = Modifier.verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text =
          "عدّل تعريف الواجهة على الراوتر. تغيير الرقم أو المنفذ قد يؤثر في الأجهزة المتصلة بها.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )

      // The field shows state.editName verbatim, so the text only changes if onEditNameChange
      // writes the new value back into the state.
      OutlinedTextField(
        value = state.editName,
        onValueChange = handler::onEditNameChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("لا يتغير لأن الراوتر يربطه بهذا الاسم") },
        singleLine = true,
      )

      // KeyboardType.Number only picks the on-screen keyboard, so the field itself does not reject
      // non-digit text before onEditVlanNumberChange receives it.
      OutlinedTextField(
        value = state.editVlanNumber,
        onValueChange = handler::onEditVlanNumberChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("رقم الـ VLAN") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
      )

      // The dropdown gets the whole interface list plus the current choice, and it reports a pick
      // through onEditInterfaceChange instead of changing the state here.
      interfaceDropdown(
        value = state.editInterface,
        interfaces = state.interfaces,
        onSelect = handler::onEditInterfaceChange,
      )
      Text(
        text = "المنفذ الأب يحمل VLAN. اختره بعناية إذا نقلت الشبكة إلى منفذ آخر.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
      )

      OutlinedTextField(
        value = state.editComment,
        onValueChange = handler::onEditCommentChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("ملاحظة") },
        singleLine = true,
      )

      // An empty string is passed to onEditMtuChange like any other text, and the number keyboard
      // is only a hint here too.
      OutlinedTextField(
        value = state.editMtu,
        onValueChange = handler::onEditMtuChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("MTU (فارغ = افتراضي)") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
      )

      // The toggle shows editServiceTag and sends each flip to onEditServiceTagChange.
      toggleRow("Service tag", state.editServiceTag, handler::onEditServiceTagChange)

      // When editError is null, nothing is drawn, so the column ends at the service tag row.
      state.editError?.let { err ->
        Text(
          text = err,
          color = MaterialTheme.colorScheme.error,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }
  }
}
