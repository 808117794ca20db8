package no.callelor.design.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import no.callelor.design.android.compose.keyboardVisibleAsState

/** Marks a composable traced under [name]; its node carries [traceTag]. */
@Composable
fun traceRecomposition(name: String) {
}

fun Modifier.traceTag(name: String): Modifier = testTag(name)

@Composable
fun rememberKeyboardVisible(): State<Boolean> = keyboardVisibleAsState()

/** The width the settings list lays itself out for. */
class NavKeyUtils(val width: Dp)
