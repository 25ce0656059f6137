/*
 * Shows a short helper text above a full-width outlined field labelled as a note. The field is
 * bound to a caller-owned MutableState<String>, so each edit is written straight back into that
 * state, and the caller reads the typed note from it.
 */
package vlan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VlanNoteFieldContent(
    valueState: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "تُحفظ على هذا الهاتف لهذا الراوتر فقط، ويمكن البحث بها. تعليق الراوتر محفوظ في إعدادات VLAN.",
            style = MaterialTheme.typography.bodySmall,
        )
        // The field applies no trimming or length limit; the state holds exactly what was typed.
        OutlinedTextField(
            value = valueState.value,
            onValueChange = { valueState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("ملاحظة") },
        )
    }
}
