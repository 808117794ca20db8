package no.callelor.ui.compose.common.widget.scaffold

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.design.compose.components.layout.scaffold.AppTopBar

/** A titled panel (as in a dialog): the top bar with a close button over [content]. */
@Composable
fun TitledScaffold(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClose: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        AppTopBar(title, subtitle, onClose, close = true, actions = actions)
        content()
    }
}
