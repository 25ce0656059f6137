/*
 * Keeps a table of content bodies as @JvmField properties of a Kotlin object, so Java code reads
 * each one as a plain static field with no getter. All but two fields point at the one shared
 * ContentNotInTree.INSTANCE and are typed as Any. contentBody20 and contentBody22 are real
 * composable lambdas that draw the dropdown arrow. Every field is a val, set once when the object
 * is first used and never changed.
 */
package ui.cardgenerator

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.compose.helpers.ContentNotInTree

/**
 * Bodies of the fields of TemplateComposables, ComposableSingletons and CardGeneratorLambdas; the
 * first commit lacks them; members nothing reads are ContentNotInTree.
 */
object TemplateEditorLambdas {
    /**
     * Typed as Any rather than a function type so that the shared instance fits; any reader has to
     * check the value before treating it as a composable.
     */
    @JvmField val lambda26: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda27: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29: Any = ContentNotInTree.INSTANCE
    /**
     * Declaration order here has no effect, because each field is read by its name.
     */
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody02: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody03: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody08: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody09: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody11: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody12: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody13: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody14: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody15: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody16: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody19: Any = ContentNotInTree.INSTANCE
    // Dropdown toggle of HotspotSettingsSection (CardGeneratorLambdas.contentLambda20).
    @JvmField val contentBody20: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val contentBody21: Any = ContentNotInTree.INSTANCE
    // Dropdown toggle of HotspotSettingsSection (CardGeneratorLambdas.contentLambda22).
    @JvmField val contentBody22: @Composable () -> Unit = { Icon(Icons.Default.ArrowDropDown, null) }
    @JvmField val contentBody23: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody24: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody25: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody26: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody27: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody28: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody29: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody30: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody31: Any = ContentNotInTree.INSTANCE
    @JvmField val contentBody32: Any = ContentNotInTree.INSTANCE
}
