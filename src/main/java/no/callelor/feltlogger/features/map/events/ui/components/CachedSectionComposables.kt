/*
 * Defines the overlay content that animateVisibility passes to AnimatedVisibility. It is typed as
 * an extension on AnimatedVisibilityScope because that is the receiver AnimatedVisibility gives
 * its content. Keeping it in an object means every call reuses the same lambda.
 */
package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.callelor.feltlogger.ui.theme.overlayColor

/**
 * Being a Kotlin object, its property is created once, on first access, and shared by all callers.
 */
internal object CachedSectionComposables {

    // Full-screen overlay that swallows clicks without showing an indication
    val sectionLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.overlayColor())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        )
    }
}
