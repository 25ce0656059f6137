/*
 * Renders the editing form for a hotspot binding: MAC, address, to-address, type, optional server
 * and comment. Every edit builds a copy of the incoming BindingForm with one field replaced and
 * passes it to onChange. The composable keeps no state of its own, so the caller must store the
 * new form and pass it back in before the edit shows.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.HotspotServer
import com.galnemex.mikrotik.R

@Composable
fun BindingEditorContent(
    form: BindingForm,
    busy: Boolean,
    onChange: (BindingForm) -> Unit,
    servers: List<HotspotServer>
) {
    // While busy is true, every text field is disabled so edits cannot race an in-flight
    // request.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each callback copies the form passed in on this composition, so the other fields keep
        // whatever values that form held.
        OutlinedTextField(form.macAddress, { onChange(form.copy(macAddress = it)) }, label = { Text("MAC") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !busy, shape = RoundedCornerShape(10.dp))
        OutlinedTextField(form.address, { onChange(form.copy(address = it)) }, label = { Text("Address (optional)") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !busy, shape = RoundedCornerShape(10.dp))
        OutlinedTextField(form.toAddress, { onChange(form.copy(toAddress = it)) }, label = { Text("To-address (optional)") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !busy, shape = RoundedCornerShape(10.dp))
        // The type choices are fixed to the strings regular, bypassed and blocked, and the chosen
        // string is stored as-is in form.type.
        ServerChoiceField(stringResource(R.string.w2_hotspot_binding_type), form.type, listOf("regular", "bypassed", "blocked"), { onChange(form.copy(type = it)) })
        // With an empty server list this chooser is not shown, so form.server keeps its current
        // value and cannot be changed here; the options are server names in list order.
        if (servers.isNotEmpty()) ServerChoiceField(stringResource(R.string.w2_hotspot_server), form.server, servers.map { it.name }, { onChange(form.copy(server = it)) })
        OutlinedTextField(form.comment, { onChange(form.copy(comment = it)) }, label = { Text("Comment") }, singleLine = true, modifier = Modifier.fillMaxWidth(), enabled = !busy, shape = RoundedCornerShape(10.dp))
    }
}
