package no.callelor.design.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Marks the screen [name] as shown; its root node carries [screenTag]. */
@Composable
fun TrackScreen(name: String) {
}

fun Modifier.screenTag(name: String): Modifier = testTag(name)
