/*
 * Draws the transparent top app bar of a map feature panel from the current hit state and a shared
 * edit-screen selection, where a null selection means no edit screen is open. The title row pairs
 * a layer-kind icon with a one-line title. The navigation button shows a close or back icon. The
 * actions slot holds a loading spinner and an edit button. Changing the selection changes which
 * icon appears and whether the edit button is shown.
 */
package no.callelor.feature.map.mapfeatures.identify

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.components.appbar.locals.LocalTopBarClick
import no.callelor.feature.map.mapfeatures.common.LayerKindIcon
import no.callelor.feature.map.mapfeatures.identify.edit.model.DismissEdit
import no.callelor.feature.map.mapfeatures.edit.action.MapAction
import no.callelor.feature.map.mapfeatures.directhit.DirectHit
import no.callelor.feature.map.mapfeatures.directhit.EmptyState
import no.callelor.feature.map.mapfeatures.directhit.HitState
import no.callelor.feature.map.mapfeatures.identify.state.TargetHit
import org.jetbrains.compose.resources.painterResource

/**
 * A non-null onClose replaces the default navigation handling entirely, so DismissEdit is not sent
 * and the selection is not cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun show(
    title: String,
    state: HitState,
    editScreenState: MutableState<String?>,
    onBack: () -> Unit,
    onAction: (MapAction) -> Any,
    closeable: Boolean = true,
    onClose: (() -> Unit)? = null,
) {
    // With no click handler provided, the bar gets a plain Modifier and the title stays inert.
    val onTitleClick = LocalTopBarClick.current
    val modifier = Modifier.then(
        if (onTitleClick != null) Modifier.clickable { onTitleClick?.invoke() } else Modifier
    )

    TopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For a TargetHit, the icon follows the edit screen whose id equals the current
                // selection. For example, a selection of "b" with screens "a" and "b" uses b's
                // layerKind. A null or unmatched selection gives null.
                val layerKind = when (state) {
                    is DirectHit -> state.node.layerKind
                    is EmptyState -> null
                    is TargetHit ->
                        state.availableEditScreens.firstOrNull { n -> n.id == editScreenState.value }?.layerKind
                }
                LayerKindIcon(Modifier.padding(end = 8.dp), layerKind)
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            navigationButton(
                showClose = closeable && editScreenState.value == null,
                onClick = onClose ?: {
                    // Leaves the selected edit screen first, and only goes back when none is selected.
                    onAction(DismissEdit)
                    if (editScreenState.value == null) {
                        onBack()
                    } else {
                        // Clearing the selection brings back the close icon when closeable is
                        // true, and brings back the edit button when an action exists.
                        editScreenState.value = null
                    }
                },
            )
        },
        actions = {
            if (state is TargetHit && state.isLoading) {
                // The spinner is only shown while a TargetHit is loading, and it sits before the
                // edit button.
                CircularProgressIndicator(
                    modifier = Modifier.padding(end = 12.dp).size(22.dp).align(Alignment.CenterVertically),
                    strokeWidth = 2.dp,
                )
            }
            if (state.action != null && editScreenState.value == null) {
                // The edit button is hidden while an edit screen is selected. The value returned
                // by onAction is discarded.
                IconButton(onClick = { onAction(state.action) }) {
                    Icon(painterResource(Res.drawable.ic_edit), contentDescription = null)
                }
            }
        },
        windowInsets = WindowInsets(0.dp),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

/**
 * The icon and its content description both follow showClose, while the click handler is the same
 * in both cases.
 */
@Composable
internal fun navigationButton(showClose: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(if (showClose) Res.drawable.ic_close else Res.drawable.ic_arrow_back),
            contentDescription = if (showClose) "Close" else "Back",
        )
    }
}
