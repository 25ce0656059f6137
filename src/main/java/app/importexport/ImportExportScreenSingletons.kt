/*
 * Holds three button-label lambdas for the import/export screen as static fields, each a RowScope
 * composable that shows one string resource in a Text. The object builds each lambda once, so
 * every recomposition that reads a field gets the same instance.
 */
package app.importexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/*
 * The holder of the import/export screen's button labels that ImportExportButtons reads; the first
 * commit names it and lacks it. The screen's file is ImportExportComponents.kt, so the compiler's
 * own holder has another name.
 */
@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$ImportExportScreenKt` {
    // The import review's cancel.
    @JvmField val standaloneTextButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }

    // The export warning's buttons: go on to the password, or stop.
    @JvmField val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.import_export_5)) }
    /**
     * Shows the same cancel string as standaloneTextButtonLabel, but it is a separate lambda
     * instance.
     */
    @JvmField val textButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
