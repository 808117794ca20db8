/*
 * Hands the feature and its flags to FeatureContent; a callback's null result is replaced by Unit
 * before it is passed on.
 */
package no.callelor.feature.map.mapfeatures.ui.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feature.map.mapfeatures.details.FeatureContent
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.ui.details.model.FeatureAction
import no.callelor.feature.map.mapfeatures.ui.details.model.FeatureField

/** One feature's details in the sheet; a read-only form is drawn by [itemContent] under the header. */
@Composable
fun FeatureDetails(
    modifier: Modifier,
    feature: EditScreenState,
    onAction: (FeatureAction) -> Any?,
    onOpenLink: (String) -> Any?,
    zoomOnOpen: Boolean,
    fillHeight: Boolean,
    itemContent: @Composable (FeatureField) -> Unit,
) = FeatureContent(
    modifier,
    feature,
    { onAction(it) ?: Unit },
    { onOpenLink(it) ?: Unit },
    zoomOnOpen,
    fillHeight,
) { content, header ->
    header()
    // The header is called first, so it is drawn above the field that itemContent draws.
    itemContent(content)
}
