@file:JvmName("SwitchDefaultsKt")

package app.compose.lowered

import androidx.compose.material3.SwitchDefaults

// Java name for material3's SwitchDefaults.getIconSize-D9Ej5fM (the object is a singleton, so the facade
// takes no receiver); the Dp travels as its float value.

@JvmName("getIconSize_D9Ej5fM")
fun loweredIconSize(): Float = SwitchDefaults.IconSize.value
