package no.callelor.design.android.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag

/** Marks a composable whose recompositions are traced under [name]; its node carries the tag. */
@Composable
fun TrackRecompositions(name: String) {
}

fun Modifier.trackRecompositions(name: String): Modifier = testTag(name)

/** True while an on-screen keyboard covers part of the window. */
@Composable
fun keyboardVisibleAsState(): State<Boolean> = rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)
