package app.ui.pdf

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Bodies of ComposableLambdaHolder's and PdfComposableSingletons's fields; the first commit lacks
 * them; members nothing reads are ContentNotInTree.
 */
object PdfScreenLambda {
    @JvmField val printUnavailableLambda: Any = ContentNotInTree.INSTANCE
    // PdfViewerScreen's back navigation icon (app.ui.notifications.IconButtonContent).
    @JvmField val backIconLambda: @Composable () -> Unit = { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
    @JvmField val printerIconLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val shareIconLambda: Any = ContentNotInTree.INSTANCE
    @JvmField val whatsappIconLambda: Any = ContentNotInTree.INSTANCE
    // PdfComposableSingletons's members, not checked for readers here.
    @JvmField val LAMBDA_1: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_2: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_3: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_11: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_12: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_13: Any = ContentNotInTree.INSTANCE
}
