/*
 * Draws one identify result as a 56 dp clickable row in a lazy list: a map preview, a geometry
 * icon or a blank spacer, then the title, with a divider along the bottom. Tapping the row either
 * passes the hit's search text to the selection callback or, when there is none, writes that text
 * into the shared query state and forwards the hit's selected object as a map action. The leading
 * icon button sends a ShowGeometry action built from the hit's geometry.
 */
package no.callelor.feature.map.mapfeatures.directhit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import no.callelor.common.model.map.GeometriesModel
import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.edit.action.MapAction
import no.callelor.feature.map.mapfeatures.edit.action.ShowGeometry
import no.callelor.feature.map.mapfeatures.preview.PreviewMaplibre

import org.jetbrains.compose.resources.vectorResource

import resources.Res
import resources.ic_geometry

@Composable
internal fun LazyItemScope.HitListItem(
    hit: EditScreenState,
    onSelected: ((String) -> Unit)?,
    query: MutableState<String>,
    onGeometry: (MapAction) -> Any?
) {
    // animateItem is only available on LazyItemScope, which is why this composable is an extension
    // on that scope.
    Box(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                // Without a selection callback the hit fills the search field and its object is shown
                if (onSelected != null) {
                    onSelected(hit.searchText)
                } else {
                    query.value = hit.searchText
                }
                // This runs after the query update, so the map action follows the change to the
                // search field; a hit with no selected object sends nothing.
                if (onSelected == null) {
                    hit.selectedObject?.let { onGeometry(it) }
                }
            }
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icon variants use this modifier, so the preview and the plain icon fill the
            // same 48 dp slot after 4 dp of start padding.
            val iconModifier = Modifier
                .padding(start = 4.dp)
                .size(48.dp)
            // Both icon buttons share this handler; it wraps the hit's geometry as the only entry
            // of a new list and passes true as the second argument.
            val showGeometry: () -> Unit = {
                onGeometry(
                    ShowGeometry(
                        GeometriesModel(mutableListOf(hit.geometry)),
                        true
                    )
                )
            }
            // A layer kind wins: its preview is shown even when the geometry is empty, and the
            // plain icon appears only when there is no layer kind but some geometry.
            if (hit.layerKind != null) {
                IconButton(
                    onClick = showGeometry,
                    modifier = iconModifier
                ) {
                    PreviewMaplibre(
                        Modifier,
                        hit.layerKind
                    )
                }
            } else if (hit.geometry.isNotEmpty()) {
                IconButton(
                    onClick = showGeometry,
                    modifier = iconModifier
                ) {
                    Icon(
                        vectorResource(Res.drawable.ic_geometry),
                        contentDescription = null
                    )
                }
            } else {
                // When there is nothing to show, the button is left out, but the title keeps an
                // indent.
                Spacer(
                    Modifier.size(56.dp)
                )
            }
            Text(
                hit.title,
                Modifier,
                fontWeight = FontWeight.W600,
                style = MaterialTheme.typography.labelLarge
            )
        }
        // Aligned to the bottom of the Box, the divider overlaps the row rather than adding to its
        // height.
        ListDivider(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp)
        )
    }
}
