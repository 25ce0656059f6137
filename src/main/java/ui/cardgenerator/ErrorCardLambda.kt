/*
 * One composable cancel label for a dismiss button, beside fields typed Any that all hold the
 * shared ContentNotInTree instance; every field is static through @JvmField and set once.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of TemplateComposables's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ErrorCardLambda {
    /**
     * These four and lambda5 hold that instance, not a lambda.
     */
    @JvmField val lambda0: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    // Dismiss button of the template gallery's delete dialog (templateLambda06).
    @JvmField val lambda4: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.cancel)) }
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
}
