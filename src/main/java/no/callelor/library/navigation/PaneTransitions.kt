package no.callelor.library.navigation

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/** A pushed pane slides in from the right while the one below moves a third to the left. */
fun pushTransition(durationMillis: Int): ContentTransform =
    slideInHorizontally(tween(durationMillis)) { it } togetherWith
        slideOutHorizontally(tween(durationMillis)) { -it / 3 }

/** A popped pane slides out to the right while the one below comes back. */
fun popTransition(durationMillis: Int): ContentTransform =
    (slideInHorizontally(tween(durationMillis)) { -it / 3 } togetherWith
        slideOutHorizontally(tween(durationMillis)) { it }).apply { targetContentZIndex = -1f }

fun rightPaneForwardTransition(durationMillis: Int): ContentTransform =
    slideInHorizontally(tween(durationMillis)) { it } togetherWith fadeOut(tween(durationMillis))

fun rightPaneBackwardTransition(durationMillis: Int): ContentTransform =
    (fadeIn(tween(durationMillis)) togetherWith slideOutHorizontally(tween(durationMillis)) { it })
        .apply { targetContentZIndex = -1f }

fun fullscreenForwardTransition(durationMillis: Int): ContentTransform =
    (fadeIn(tween(durationMillis)) + scaleIn(tween(durationMillis), initialScale = 0.95f)) togetherWith
        fadeOut(tween(durationMillis))

fun fullscreenBackwardTransition(durationMillis: Int): ContentTransform =
    fadeIn(tween(durationMillis)) togetherWith fadeOut(tween(durationMillis))
