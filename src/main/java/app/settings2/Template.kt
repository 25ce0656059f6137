/*
 * Pairs a template name with its PrintConfig.
 */
package app.settings2

import com.galnemex.mikrotik.data.model.PrintConfig

data class Template(
    val name: String,
    val config: PrintConfig
)
