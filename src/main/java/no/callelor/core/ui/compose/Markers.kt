package no.callelor.core.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import no.callelor.design.android.ui.FeltBackHandler

/** Marks where the component named [name] composes; its node carries [componentTag]. */
@Composable
fun ComponentMarker(name: String) {
}

fun Modifier.componentTag(name: String): Modifier = testTag(name)

@Composable
fun BackPressHandler(enabled: Boolean = true, onBack: () -> Unit) = FeltBackHandler(enabled, onBack)
