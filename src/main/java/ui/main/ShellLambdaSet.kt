/*
 * Exposes JVM static fields for WorkspaceHubSingletons. Three of them are typed Any and all point
 * at ContentNotInTree.INSTANCE. navLambda is a RowScope content lambda that shows the localized
 * R.string.clear text.
 */
package ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of ui.main.WorkspaceHubSingletons's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ShellLambdaSet {
    /**
     * instance0 to instance2 all refer to the one shared object, so any two compare identical.
     */
    @JvmField val instance0: Any = ContentNotInTree.INSTANCE
    @JvmField val instance1: Any = ContentNotInTree.INSTANCE
    @JvmField val instance2: Any = ContentNotInTree.INSTANCE
    // WorkspaceHub's search clear button (read by app.support.TextButtonContent; its click empties
    // the query).
    @JvmField val navLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.clear)) }
}
