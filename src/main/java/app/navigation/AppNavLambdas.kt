/*
 * Holds composable bodies as static JVM fields, so other navigation code can read them by name.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of AppNavGraphComposables's and GalnemexAppComposables's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object AppNavLambdas {
    /**
     * The four numbered fields all hold the same ContentNotInTree.INSTANCE and are typed Any, so
     * they cannot be invoked without a cast.
     */
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda4: Any = ContentNotInTree.INSTANCE
    // The card type picker's dismiss button (read by app.dashboard.DialogButtonContent).
    @JvmField val cardGeneratorTypePickerButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
}
