/*
 * Renders the encrypted-backup card body as a padded column holding a heading, an explanatory note
 * and one button. The button does nothing itself except set the shared passwordState flag to true,
 * so any reaction is left to other code holding the same state. While uiState.isBusy is true, the
 * button is disabled.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class EncryptedBackupCardContent(
    val uiState: AutomationUiState,
    val passwordState: MutableState<Boolean>,
) {
    /**
     * This is a ColumnScope extension, so a caller needs a ColumnScope receiver in scope.
     * RecipeLibraryItem gets one from its Card content lambda.
     */
    @Composable
    fun ColumnScope.invoke() = Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {

        Text(
            "نسخة ثنائية مشفرة",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )

        Text(
            "احفظ نسخة الآن بكلمة مرور لا تُخزّن في سكربت أو جدول. نزّل الملف من ملفات الراوتر واحتفظ بكلمة المرور لاستعادته.",
            style = MaterialTheme.typography.bodySmall,
        )

        Button(
            onClick = { passwordState.value = true },
            enabled = !uiState.isBusy,
            content = createEncryptedBackupLabel,
        )

    }
}
