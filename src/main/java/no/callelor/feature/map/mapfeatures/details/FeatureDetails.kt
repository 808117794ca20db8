/*
 * Renders the details panel for a selected map feature and turns each button tap into a MapAction
 * passed to the caller's onAction. FeatureContent starts effects that request a zoom and a
 * geometry display when the feature changes. It then builds a header from the action row, the
 * feature header and the InfoItemBody preview, and picks the body by state type: HTML, an
 * attribute list, or a caller slot for CustomInfoContent. FeatureSection chooses the buttons from
 * the state type, the geometry kind and the EditConfigBundle flags, and hands create and edit
 * buttons to CreateFeatureActions or ExtraActions. Every button is drawn through ActionItem.
 */
package no.callelor.feature.map.mapfeatures.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import commonresources.Res as CommonRes
import commonresources.copy_to_new_feature
import commonresources.create_feature
import commonresources.edit_data
import commonresources.show_geometry
import linkColor
import mapresources.Res
import mapresources.ic_activate
import mapresources.ic_edit
import mapresources.ic_expand_less
import mapresources.ic_expand_more
import mapresources.ic_geometry
import mapresources.ic_open
import mapresources.ic_share
import mapresources.ic_zoom
import mapresources.share_location
import mapresources.zoom_to
import mutedTextColor
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.ReadOnlyGeometry
import no.callelor.design.compose.components.chart.profile.ProfileChart
import no.callelor.design.compose.components.divider.SectionDivider
import no.callelor.design.compose.components.media.image.PreviewImage
import no.callelor.design.compose.components.modifier.Border
import no.callelor.design.compose.components.modifier.sideBorders
import no.callelor.design.compose.components.modifier.verticalFadingEdge
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.design.compose.icons.symbols.AppIcon
import no.callelor.feature.map.mapfeatures.details.ui.model.AttributeInfoContent
import no.callelor.feature.map.mapfeatures.edit.action.CreateFeatureFromIdentify
import no.callelor.feature.map.mapfeatures.details.ui.model.CustomInfoContent
import no.callelor.feature.map.mapfeatures.edit.action.EditConfigBundle
import no.callelor.feature.map.mapfeatures.edit.action.EditData
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.details.ui.model.ElevationPreview
import no.callelor.feature.map.mapfeatures.details.ui.model.FeaturePreview
import no.callelor.feature.map.mapfeatures.details.ui.model.HtmlFeatureState
import no.callelor.feature.map.mapfeatures.details.ui.model.IdentifiedFeatureState
import no.callelor.feature.map.mapfeatures.details.ui.model.ImagePreview
import no.callelor.feature.map.mapfeatures.edit.action.InfoIdentityItem
import no.callelor.feature.map.mapfeatures.details.ui.model.LoadingPreview
import no.callelor.feature.map.mapfeatures.edit.action.MapAction
import no.callelor.feature.map.mapfeatures.details.ui.model.NoPreview
import no.callelor.feature.map.mapfeatures.edit.action.OpenMode
import no.callelor.feature.map.mapfeatures.edit.action.ShareLocation
import no.callelor.feature.map.mapfeatures.edit.action.ShowGeometry
import no.callelor.feature.map.mapfeatures.details.ui.model.ZoomToFeature
import no.callelor.feature.map.projection.toWgs84
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Feature details for the selected map object.
 *
 * Shows the action row, header and preview, followed by the HTML content, the attribute list
 * or the [customContent] slot. The custom slot receives the header and renders it itself.
 */
@Composable
fun FeatureContent(
    modifier: Modifier = Modifier,
    item: EditScreenState,
    onAction: ((MapAction) -> Any)? = null,
    onOpenLink: (String) -> Any,
    zoomOnOpen: Boolean = true,
    fillHeight: Boolean = false,
    customContent: (@Composable (CustomInfoContent, @Composable () -> Unit) -> Unit)?,
) {
    // Runs once per feature identity, so a zoom is requested when a different feature is shown,
    // not on every recomposition. zoomOnOpen is a key too, so switching it from false to true
    // while the same feature is open requests the zoom then. With zoomOnOpen false, or with
    // onAction null, nothing is sent.
    LaunchedEffect(zoomOnOpen, item.id, item.config.layerId, item.config.featureId) {
        if (zoomOnOpen) {
            onAction?.invoke(ZoomToFeature(item.config.layerId, item.config.featureId))
        }
    }
    // Keyed on the feature identity and item.info, so the geometry is shown again whenever the
    // feature or the preview changes (for example from LoadingPreview to ElevationPreview). The
    // true flag here differs from the false sent by the show-geometry button.
    LaunchedEffect(item.id, item.config.layerId, item.config.featureId, item.info) {
        // The geometry is wrapped in a one-element list. A null onAction skips the request
        // entirely.
        onAction?.invoke(ShowGeometry(GeometriesModel(mutableListOf(item.geometry)), true))
    }
    // defaultMinSize keeps the box at least 1 dp tall even when every child draws nothing, for
    // example NoPreview with no actions and an empty body.
    Box(modifier.fillMaxWidth().defaultMinSize(minHeight = 1.dp)) {
        Column(Modifier.fillMaxWidth()) {
            // The header is a lambda rather than inline content so it can be drawn either here at
            // the top or inside the caller's custom slot, but never in both places.
            val header: @Composable () -> Unit = {
                Column {
                    // Without an onAction callback there is nothing to dispatch, so the whole
                    // action row is left out.
                    if (onAction != null) {
                        FeatureSection(Modifier, item, onAction)
                    }
                    FeatureHeader(item.header)
                    InfoItemBody(item.info)
                }
            }
            // The safe cast yields null for HtmlFeatureState and for any non-identified state, so
            // only an identified feature with CustomInfoContent and a non-null slot hands the
            // header to the slot.
            val hasCustomContent = customContent != null &&
                (item as? IdentifiedFeatureState)?.content is CustomInfoContent
            if (!hasCustomContent) {
                header()
            }
            when (item) {
                is HtmlFeatureState -> {
                    // With fillHeight the HTML takes all remaining height of the Column through
                    // weight(1f); otherwise it uses its own measured height.
                    HtmlContent(if (fillHeight) Modifier.weight(1f) else Modifier, item.html)
                }
                is IdentifiedFeatureState -> when (val content = item.content) {
                    is AttributeInfoContent -> PropertyList(content.attributes, onOpenLink)
                    is CustomInfoContent -> {
                        if (customContent != null) {
                            // The slot gets the content plus a header lambda that draws the header
                            // followed by an 8 dp gap, and it decides where that header appears.
                            customContent(content) {
                                Column {
                                    header()
                                    Spacer(Modifier.size(8.dp))
                                }
                            }
                        } else {
                            Spacer(Modifier.size(8.dp))
                            PropertyList(content.attributes, onOpenLink)
                        }
                        // The 16 dp gap and divider close the custom section in both branches,
                        // slot or fallback.
                        Spacer(Modifier.size(16.dp))
                        SectionDivider()
                    }
                }
            }
        }
    }
}

/**
 * Preview shown below the feature header: an image, an expandable elevation card or a
 * loading indicator.
 */
@Composable
private fun InfoItemBody(info: FeaturePreview) {
    // Each preview variant gets its own fixed layout; NoPreview draws nothing and adds no space.
    when (info) {
        is ImagePreview -> {
            // Height is applied before padding, so of the 72 dp box, 16 dp goes to top padding and
            // the image is centred in the remaining 56 dp.
            Box(Modifier.height(72.dp).padding(top = 16.dp).padding(horizontal = 16.dp)) {
                PreviewImage(Modifier.align(Alignment.Center), info.image)
            }
        }
        is ElevationPreview -> {
            // animateContentSize on the card animates its height when the profile chart is added
            // or removed below the 72 dp row.
            Card(Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp).animateContentSize()) {
                // rememberSaveable keeps the expanded flag across configuration changes. It starts
                // collapsed, so the chart is only composed after a tap.
                val expanded = rememberSaveable { mutableStateOf(false) }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .animateContentSize()
                        .clickable { expanded.value = !expanded.value }
                ) {
                    Icon(
                        painterResource(AppIcon.MountainSide.drawable),
                        "expand",
                        Modifier.align(Alignment.CenterStart).padding(start = 16.dp),
                    )
                    // Horizontal padding of 54 dp on both sides keeps the title and description
                    // clear of the mountain icon at the start and the chevron at the end.
                    Column(Modifier.align(Alignment.CenterStart).padding(horizontal = 54.dp)) {
                        Text(info.title)
                        // A blank description is skipped, so only the title is shown, centred
                        // vertically in the 72 dp row.
                        if (info.description.isNotBlank()) {
                            Text(
                                info.description,
                                color = MaterialTheme.colorScheme.mutedTextColor(),
                                fontSize = 15.sp,
                            )
                        }
                    }
                    // The chevron reflects the same flag toggled by the row click: expand_less
                    // while open, expand_more while closed.
                    Icon(
                        painterResource(if (expanded.value) Res.drawable.ic_expand_less else Res.drawable.ic_expand_more),
                        "expand",
                        Modifier.align(Alignment.CenterEnd).padding(end = 16.dp),
                    )
                }
                if (expanded.value) {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        ProfileChart(Modifier.fillMaxWidth().height(218.dp), info.profile)
                        Text(
                            "\u00a9 Kartverket",
                            Modifier.align(Alignment.End).padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.mutedTextColor(),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
        is LoadingPreview -> {
            // As with the image, 16 dp of the 72 dp height is top padding, so the spinner sits
            // centred in 56 dp and the header keeps roughly the same height while loading.
            Box(Modifier.fillMaxWidth().height(72.dp).padding(top = 16.dp)) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
        NoPreview -> Unit
    }
}

/**
 * Row of feature actions, enabled by the feature type and its [EditConfigBundle].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FeatureSection(modifier: Modifier, item: EditScreenState, onAction: (MapAction) -> Any) {
    val config = item.config
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .sideBorders(bottom = Border(Dimens.borderWidth, MaterialTheme.colorScheme.outline))
            .padding(horizontal = 8.dp)
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Read-only geometries get no show-geometry button. This sends false, unlike the automatic
        // request in FeatureContent, which sends true.
        if (item is IdentifiedFeatureState && item.geometry !is ReadOnlyGeometry) {
            ActionItem(Res.drawable.ic_geometry, stringResource(CommonRes.string.show_geometry)) {
                onAction(ShowGeometry(GeometriesModel(mutableListOf(item.geometry)), false))
            }
        }
        val geometry = item.geometry
        val objectName = item.objectName
        // Sharing is offered only for identified point features. The point's x and y are converted
        // with toWgs84, and the result is destructured as latitude then longitude.
        if (item is IdentifiedFeatureState && geometry is GeometryModel.Point) {
            ActionItem(Res.drawable.ic_share, stringResource(Res.string.share_location)) {
                val (latitude, longitude) = toWgs84(geometry.x, geometry.y)
                onAction(ShareLocation(latitude, longitude))
            }
        }
        // Both the create and edit buttons depend on creatable. When it is false, no edit button
        // appears even if editable is true. createOnly replaces the edit and copy buttons with the
        // single create button.
        if (config.creatable) {
            if (config.createOnly) {
                CreateFeatureActions(onAction, item, config, geometry, objectName)
            } else {
                ExtraActions(onAction, item, config, geometry, objectName)
            }
        }
        if (config.zoomable) {
            ActionItem(Res.drawable.ic_zoom, stringResource(Res.string.zoom_to)) {
                onAction(ZoomToFeature(config.layerId, config.featureId))
            }
        }
        // Each activate action becomes its own button with its own label, and the action object
        // itself is dispatched unchanged.
        item.activateActions.forEach { action ->
            ActionItem(Res.drawable.ic_activate, action.label) {
                onAction(action)
            }
        }
        item.openActions.forEach { action ->
            val icon = when (action.mode) {
                OpenMode.ActivateAndOpen -> Res.drawable.ic_activate
                OpenMode.Open -> Res.drawable.ic_open
            }
            ActionItem(icon, action.label) {
                onAction(action)
            }
        }
    }
}

/**
 * Edit action, plus the action that copies an identified feature into a new one.
 */
@Composable
private fun ExtraActions(
    onAction: (MapAction) -> Any,
    item: EditScreenState,
    config: EditConfigBundle,
    geometry: GeometryModel,
    objectName: String?,
) {
    // Edit is gated by editable only; this function is reached only when creatable is true and
    // createOnly is false.
    if (item.config.editable) {
        ActionItem(Res.drawable.ic_edit, stringResource(CommonRes.string.edit_data)) {
            onAction(EditData(item.editKey, config.layerId, config.featureId))
        }
    }
    // Copying needs an identified feature, a non-read-only geometry, a non-null object name and
    // copyAttributes set; if any one fails, only the edit button, if any, is shown.
    if (item is IdentifiedFeatureState && geometry !is ReadOnlyGeometry && objectName != null &&
        item.config.copyAttributes
    ) {
        ActionItem(Res.drawable.ic_edit, stringResource(CommonRes.string.copy_to_new_feature)) {
            onAction(
                CreateFeatureFromIdentify(
                    item.featureType,
                    config.featureId,
                    config.layerId,
                    item.geometry,
                    objectName,
                    config.copyAttributes,
                )
            )
        }
    }
}

/**
 * Single action that creates a new feature from an identified one.
 */
@Composable
private fun CreateFeatureActions(
    onAction: (MapAction) -> Any,
    item: EditScreenState,
    config: EditConfigBundle,
    geometry: GeometryModel,
    objectName: String?,
) {
    // Same conditions as the copy button in ExtraActions, except copyAttributes is not required
    // here; it is only passed along in the action.
    if (item is IdentifiedFeatureState && geometry !is ReadOnlyGeometry && objectName != null) {
        ActionItem(Res.drawable.ic_edit, stringResource(CommonRes.string.create_feature)) {
            onAction(
                CreateFeatureFromIdentify(
                    item.featureType,
                    config.featureId,
                    config.layerId,
                    item.geometry,
                    objectName,
                    config.copyAttributes,
                )
            )
        }
    }
}

/**
 * Icon + label button used in the action row.
 */
@Composable
private fun ActionItem(icon: DrawableResource, label: String, onClick: () -> Unit) {
    TextButton(onClick = { onClick() }) {
        // The icon has no content description because the label text next to it already names the
        // action.
        Icon(painterResource(icon), null, Modifier.align(Alignment.CenterVertically).size(24.dp))
        Spacer(Modifier.size(8.dp))
        Text(
            label,
            Modifier.align(Alignment.CenterVertically),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Renders each key/value pair in [properties]. Values that look like web addresses are
 * clickable and passed to [onOpenLink].
 */
@Composable
private fun PropertyList(properties: List<Pair<String, String>>, onOpenLink: (String) -> Any) {
    // The same scroll state drives the scrolling Column, its fading edge and the overlaid
    // scrollbar, so all three stay in step.
    val scrollState = rememberScrollState()
    // The Box lets the scrollbar be drawn over the right edge of the list instead of taking width
    // from it.
    Box {
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .verticalFadingEdge(scrollState)
                .padding(bottom = 16.dp)
        ) {
            Text(
                "INFO",
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            // An empty list leaves only the INFO title. Keys and values are drawn in list order,
            // with a 16 dp gap after each pair.
            properties.forEach { (key, value) ->
                Text(
                    key,
                    Modifier.padding(start = 16.dp, end = 16.dp),
                    style = MaterialTheme.typography.labelLarge,
                )
                val isLink = value.startsWith("http://") || value.startsWith("https://") ||
                    value.startsWith("www.")
                if (isLink) {
                    Text(
                        value,
                        Modifier.padding(start = 16.dp, end = 16.dp).clickable { onOpenLink(value) },
                        color = MaterialTheme.colorScheme.linkColor(),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge.copy(textDecoration = TextDecoration.Underline),
                    )
                } else {
                    Text(
                        value,
                        Modifier.padding(start = 16.dp, end = 16.dp),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                Spacer(Modifier.size(16.dp))
            }
        }
        // CenterEnd places the scrollbar along the right edge over the scrolling column.
        VerticalScrollbar(Modifier.align(Alignment.CenterEnd), scrollState)
    }
}
