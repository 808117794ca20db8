/*
 * These types define the closed set of previews the details draw under the header. The aliases
 * give the edit-action identify types the names the details code branches on.
 */
package no.callelor.feature.map.mapfeatures.details.ui.model

import androidx.compose.ui.graphics.ImageBitmap
import no.callelor.feature.map.mapfeatures.edit.action.FormReadOnly
import no.callelor.feature.map.mapfeatures.edit.action.HtmlIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.InfoIdentityItem
import no.callelor.feature.map.mapfeatures.edit.action.KeyValue
import no.callelor.feature.map.mapfeatures.edit.action.ZoomToObject
import no.callelor.ui.chart.LineChartUiModel

/** What the details show under the header: an image, an elevation profile, progress or nothing. */
sealed class FeaturePreview

/**
 * A null image still takes the 72dp preview slot in the details.
 */
data class ImagePreview(val image: ImageBitmap?) : FeaturePreview()

/**
 * EditScreenState.info builds this only from a Success that has a chart, and the details show the
 * description only when it is not blank.
 */
data class ElevationPreview(val title: String, val description: String, val profile: LineChartUiModel) : FeaturePreview()

data object LoadingPreview : FeaturePreview()

data object NoPreview : FeaturePreview()

/**
 * With these aliases, the details code's when branches and casts test the underlying identify
 * types.
 */
typealias HtmlFeatureState = HtmlIdentityItem
typealias IdentifiedFeatureState = InfoIdentityItem
typealias AttributeInfoContent = KeyValue
typealias CustomInfoContent = FormReadOnly
typealias ZoomToFeature = ZoomToObject
