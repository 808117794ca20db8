/*
 * Fades the shared click-blocking overlay in and out, slower for menus (1000 ms in, 1500 ms out)
 * than otherwise (100 ms in, 50 ms out).
 */
package no.callelor.feltlogger.features.map.events.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

@Composable
fun animateVisibility(visible: Boolean, isMenu: Boolean) {
    // The content comes from an object property, so every call passes the same lambda instance.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = if (isMenu) 1000 else 100)),
        exit = fadeOut(animationSpec = tween(durationMillis = if (isMenu) 1500 else 50)),
        content = CachedSectionComposables.sectionLambda,
    )
}
