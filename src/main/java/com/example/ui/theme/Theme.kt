/*
 * Defines the app's named colors, maps them into a Material 3 dark color scheme and wraps content
 * in it. Screens also use the named colors directly for backgrounds and accents.
 */
package com.example.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val autoCyanPrimary = Color(0xFF00E5FF)
val autoAmber = Color(0xFFFFB300)
val autoGreenSuccess = Color(0xFF00E676)
val autoRedAlert = Color(0xFFFF5252)
val autoDarkBackground = Color(0xFF0D1117)
val autoDarkSurface = Color(0xFF161B22)
val autoDarkSurfaceVariant = Color(0xFF21262D)

/**
 * Roles not set here keep darkColorScheme's defaults.
 */
private val AutoCraftColors = darkColorScheme(
    primary = autoCyanPrimary,
    onPrimary = autoDarkBackground,
    primaryContainer = autoCyanPrimary,
    onPrimaryContainer = autoDarkBackground,
    secondary = autoAmber,
    tertiary = autoGreenSuccess,
    error = autoRedAlert,
    background = autoDarkBackground,
    onBackground = Color(0xFFE6EDF3),
    surface = autoDarkSurface,
    onSurface = Color(0xFFE6EDF3),
    surfaceVariant = autoDarkSurfaceVariant,
    onSurfaceVariant = Color(0xFF9DA7B3),
    outline = Color(0xFF6E7681)
)

/**
 * The app's dark theme (R.style.Theme_AutoCraft is its window theme).
 */
@Composable
fun AutoCraftTheme(content: @Composable () -> Unit) {
    // Only the color scheme is set; typography and shapes stay at Material defaults.
    MaterialTheme(colorScheme = AutoCraftColors, content = content)
}
