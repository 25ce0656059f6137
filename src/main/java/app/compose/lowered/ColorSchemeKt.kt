/*
 * Reads single colours from a material3 ColorScheme for Java code, one extension per role; Java
 * sees each one as a static method whose first argument is the scheme. Every getter reinterprets
 * the Color's ULong bits as a signed long, so colours with the top bit set come out negative. Such
 * a value must be turned back with toULong rather than compared as a number.
 */
@file:JvmName("ColorSchemeKt")

package app.compose.lowered

import androidx.compose.material3.ColorScheme

// Java names for material3 ColorScheme's colour getters (getError-0d7_KjU and the like), which Java cannot
// spell. Each takes the ColorScheme and gives the Color as its packed long.

@JvmName("getError_0d7_KjU")
fun ColorScheme.loweredError(): Long = error.value.toLong()

/**
 * Reads from the scheme passed in, not from MaterialTheme, so the caller decides which scheme
 * applies.
 */
@JvmName("getOnErrorContainer_0d7_KjU")
fun ColorScheme.loweredOnErrorContainer(): Long = onErrorContainer.value.toLong()

@JvmName("getOnPrimary_0d7_KjU")
fun ColorScheme.loweredOnPrimary(): Long = onPrimary.value.toLong()

@JvmName("getOnPrimaryContainer_0d7_KjU")
fun ColorScheme.loweredOnPrimaryContainer(): Long = onPrimaryContainer.value.toLong()

@JvmName("getOnSecondary_0d7_KjU")
fun ColorScheme.loweredOnSecondary(): Long = onSecondary.value.toLong()

@JvmName("getOnSecondaryContainer_0d7_KjU")
fun ColorScheme.loweredOnSecondaryContainer(): Long = onSecondaryContainer.value.toLong()

@JvmName("getOnSurface_0d7_KjU")
fun ColorScheme.loweredOnSurface(): Long = onSurface.value.toLong()

@JvmName("getOnSurfaceVariant_0d7_KjU")
fun ColorScheme.loweredOnSurfaceVariant(): Long = onSurfaceVariant.value.toLong()

@JvmName("getOnTertiary_0d7_KjU")
fun ColorScheme.loweredOnTertiary(): Long = onTertiary.value.toLong()

@JvmName("getOnTertiaryContainer_0d7_KjU")
fun ColorScheme.loweredOnTertiaryContainer(): Long = onTertiaryContainer.value.toLong()

@JvmName("getPrimary_0d7_KjU")
fun ColorScheme.loweredPrimary(): Long = primary.value.toLong()

@JvmName("getPrimaryContainer_0d7_KjU")
fun ColorScheme.loweredPrimaryContainer(): Long = primaryContainer.value.toLong()

@JvmName("getSecondary_0d7_KjU")
fun ColorScheme.loweredSecondary(): Long = secondary.value.toLong()

/**
 * surface is also the colour loweredSurface gives a Surface when none is passed, though that one
 * reads the theme's scheme.
 */
@JvmName("getSurface_0d7_KjU")
fun ColorScheme.loweredSurface(): Long = surface.value.toLong()

@JvmName("getTertiary_0d7_KjU")
fun ColorScheme.loweredTertiary(): Long = tertiary.value.toLong()
