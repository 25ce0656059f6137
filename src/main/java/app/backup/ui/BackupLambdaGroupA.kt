/*
 * Supplies composable bodies as static fields, made Java-visible through @JvmField. navigationIcon
 * draws a back arrow, and titleLambda draws the localized backup title. Every lambdaNN field holds
 * the shared ContentNotInTree instance: reading one only yields the object, while invoking it
 * throws IllegalStateException.
 */
package app.backup.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of app.backup.ui.ComposableSingletons's fields; the first commit lacks them; members
 * nothing reads are ContentNotInTree.
 */
object BackupLambdaGroupA {
    /**
     * The fields are typed Any, so a caller must cast to the FunctionN it expects;
     * ContentNotInTree answers arities 2, 3 and 4.
     */
    @JvmField val lambda01: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda23: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda30: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda31: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda34: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda35: Any = ContentNotInTree.INSTANCE
    /**
     * The localized back label is passed as the icon's contentDescription, which accessibility
     * services read out for the arrow.
     */
    @JvmField val navigationIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    @JvmField val titleLambda: @Composable () -> Unit = { Text(stringResource(R.string.backup)) }
}
