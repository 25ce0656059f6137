package app.ui.pdf

import app.compose.helpers.ContentNotInTree

/*
 * Body of PdfComposableSingletons's field; the first commit lacks it. Nothing reads it, so it is ContentNotInTree.
 */
object CardErrorIcon : ContentNotInTree()
