/*
 * Shows a dialog for choosing between two card generator kinds, and checks route names against a
 * fixed exclusion set built from ScreenGroups.navSections.
 */
package app.navigation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.routes.ScreenGroups

/**
 * Turned into a set so that each isAllowedName call does a hash lookup instead of scanning the
 * list.
 */
val excludedNames: Set<String> = ScreenGroups.navSections.toSet()

@Composable
fun CardGeneratorTypePickerDialog(onDismiss: () -> Unit, onSelectUserManager: () -> Unit, onSelectHotspot: () -> Unit) {
    val shape: RoundedCornerShape = RoundedCornerShape(20.dp)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        title = { Text("Card generator") },
        text = { CardGeneratorTypePickerContent(onSelectUserManager, onSelectHotspot) },
        shape = shape
    )
}

// The query part of the route is dropped before the lookup.
fun isAllowedName(name: String): Boolean {
    // For example, "card_generator?type=1" becomes "card_generator", and a name without '?' is
    // kept whole.
    val normalized = name.substringBefore('?')
    return normalized !in excludedNames
}
