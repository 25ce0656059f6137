/*
 * Shows a vertically scrolling script editor: a warning line in the theme's error colour sits
 * above a multi-line outlined field, whose value is read from scriptText and written back to it on
 * every edit.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.alerts.StateSetter

@Composable
fun ScriptEditorContent(scriptText: MutableState<String>) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "هذا تعديل مباشر لكود RouterOS. راجع الأمر قبل الحفظ؛ الجداول المرتبطة ستشغّل النسخة الجديدة.",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
        OutlinedTextField(
            value = scriptText.value,
            onValueChange = remember(scriptText) { StateSetter(scriptText, 10) },
            modifier = Modifier.fillMaxWidth(),
            label = ComposeLambdas.scriptFieldLabel,
            maxLines = 14,
            minLines = 8
        )
    }
}
