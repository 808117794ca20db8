package no.callelor.design.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Marks the tutorial step [id]; the node it points at carries [tutorialTarget] with the same id. */
@Composable
fun TutorialStep(id: String) {
}

fun Modifier.tutorialTarget(id: String): Modifier = testTag(id)
