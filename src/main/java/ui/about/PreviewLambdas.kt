package ui.about

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.icons.AppIcons

/**
 * The icons of the legal documents' top bar (LegalDocumentTopBar): back, then the copy (first)
 * and share (second) actions.
 */
object PreviewLambdas {
    @JvmField val backIcon: @Composable () -> Unit = { Icon(AppIcons.ArrowBack, contentDescription = null) }
    @JvmField val firstActionIcon: @Composable () -> Unit = { Icon(AppIcons.ContentCopy, contentDescription = null) }
    @JvmField val secondActionIcon: @Composable () -> Unit = { Icon(AppIcons.share(), contentDescription = null) }
}
