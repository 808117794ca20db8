/*
 * Shows one hit's detail through the shared feature content, turning its buttons into identify
 * actions only while the hit is saved.
 */
package no.callelor.feature.map.mapfeatures.identify.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.feature.map.mapfeatures.details.FeatureContent
import no.callelor.feature.map.mapfeatures.details.ui.model.CustomInfoContent
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.identify.of
import no.callelor.feature.map.mapfeatures.identify.toIdentifyAction
import no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem

/** The detail of one hit; its buttons act only while [isSaved] (the identify is current and done loading). */
object MapFeatureSheet {
    /**
     * With isSaved false, onAction is null and the buttons get no handler; otherwise each button
     * is first rewritten by of (editing data becomes a geometry edit) and then mapped by
     * toIdentifyAction.
     */
    @Composable
    fun show(
        modifier: Modifier,
        feature: EditScreenState,
        onIntentReceived: (MapFeatureItem) -> Unit,
        onOpenUrl: (String) -> Unit,
        isSaved: Boolean,
        canExpand: Boolean,
        detailContent: @Composable (CustomInfoContent, @Composable () -> Unit) -> Unit,
    ) = FeatureContent(
        modifier = modifier,
        item = feature,
        onAction = if (isSaved) { action -> onIntentReceived(action.of(feature).toIdentifyAction()) } else null,
        onOpenLink = onOpenUrl,
        fillHeight = canExpand,
        customContent = detailContent,
    )
}
