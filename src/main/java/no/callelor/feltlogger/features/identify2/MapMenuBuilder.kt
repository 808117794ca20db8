/*
 * Builds the menu items shown over the map for the current interactive map mode and feature
 * source. buildMenuItems may first add a machine-location status item, then adds at most one
 * map-menu item chosen by whether the mode is a measure action, an info layer or an edit request.
 * Every label is read through the ResourceProvider's suspend getString calls. For measurements,
 * formatLabel joins a one-decimal number with a lowercased title, using the shared lengthFormat.
 */
package no.callelor.feltlogger.features.identify2

import java.text.DecimalFormat
import kotlin.math.abs

import mapstrings.MapStrings
import mapstrings.drawAreaTitle
import mapstrings.pointTapTitle
import mapstrings.polyLineLengthTitle
import mapstrings.polyLineTapTitle
import mapstrings.polygonAreaTitle
import mapstrings.polygonTapTitle
import mapstrings.tapMapTitle

import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MeasureAction
import no.callelor.common.model.map.MeasureType
import no.callelor.common.model.map.VolumeHistoryMeasure
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.common.model.source.FeatureSource
import no.callelor.feature.map.mapfeatures.model.MapFeatureItem
import no.callelor.feature.map.mapfeatures.model.MapFeatureSection
import no.callelor.feature.map.mapfeatures.model.MapFeatureStyle
import no.callelor.feature.map.mapfeatures.model.MapFeatureType

import strings.CommonStrings
import strings.forwardedLoadSelectedCount
import strings.machineLocationShort

class MapMenuBuilder(
  private val dataSource: ResourceProvider
  ) {

  @Suppress("MagicNumber")
  private val lengthFormat = DecimalFormat("0.0")

  /**
   * Returns at most two items. statusBarMenuItemCount is read only for an active forwarded-load
   * info layer, and there a null count adds no item.
   */
  suspend fun buildMenuItems(interactiveActionMode: MapLayer, source: FeatureSource, statusBarMenuItemCount: Int?): List<MapFeatureItem> {
    val items = mutableListOf<MapFeatureItem>()

    // This item is added before the mode-specific item, so it comes first in the list.
    if (source == FeatureSource.FeltBoksMachine) {
      // The style is left to the item's default
      val item =
        MapFeatureItem(
          type = MapFeatureType.Machine,
          label = dataSource.getString(CommonStrings.machineLocationShort),
          section = MapFeatureSection.Status
        )

      items += item
    }

    when (interactiveActionMode) {
      is MeasureAction -> {
        // Only a VolumeHistoryMeasure state carries a measurement to show. Any other measure state
        // falls back to the tap-the-map hint.
        when (val action = interactiveActionMode.state) {
          is VolumeHistoryMeasure -> {
            val measureType = interactiveActionMode.measureType
            val type: MapFeatureType
            // The when over the enum has no else branch, so a new MeasureType has to be mapped
            // here before the code compiles.
            type = when (measureType) {
              MeasureType.PolyLine -> MapFeatureType.MeasureLength
              MeasureType.Polygon -> MapFeatureType.MeasureArea
            }

            val label = formatLabel(measureType, action.measurement)

            val item = MapFeatureItem(
              type = type,
              label = label,
              style = MapFeatureStyle.Highlight,
              section = MapFeatureSection.MapMenu)

            items += item
          }
          else -> {
            val item = MapFeatureItem(
              type = MapFeatureType.TapMap,
              label = dataSource.getString(MapStrings.tapMapTitle),
              style = MapFeatureStyle.Hint,
              section = MapFeatureSection.MapMenu)

            items += item
          }
        }
      }
      is InfoLayer -> {
        // An inactive info layer shows the draw-area hint. An active layer of any type other than
        // ForwardedLoad adds nothing.
        if (!interactiveActionMode.state.isActive) {
          val drawAreaLabel = dataSource.getString(MapStrings.drawAreaTitle)
          val item = MapFeatureItem(
            type = MapFeatureType.DrawArea,
            label = drawAreaLabel,
            style = MapFeatureStyle.Hint,
            section = MapFeatureSection.MapMenu)

          items += item
        } else if (interactiveActionMode.infoType == InfoType.ForwardedLoad && interactiveActionMode.state.isActive) {
          if (statusBarMenuItemCount != null) {
            val source = dataSource.getString(CommonStrings.forwardedLoadSelectedCount)
            // The count is inserted with String.format, so the resource string needs a matching
            // integer placeholder.
            val selectedCountLabel = source.format(statusBarMenuItemCount)

            val item = MapFeatureItem(
              type = MapFeatureType.DrawArea,
              label = selectedCountLabel,
              style = MapFeatureStyle.Hint,
              section = MapFeatureSection.MapMenu)

            items += item
          }
        }
      }
      is EditRequest -> {
        // The prompt shows only while drawing is allowed and has not yet begun. Once drawing
        // starts, the menu drops it.
        if (interactiveActionMode.canDraw && !interactiveActionMode.state.isStarted) {
          val drawType = interactiveActionMode.drawType
          val label =
            when (drawType.geometryType) {
              MapGeometryType.Point -> MapStrings.pointTapTitle
              MapGeometryType.PolyLine -> MapStrings.polyLineTapTitle
              MapGeometryType.Polygon -> MapStrings.polygonTapTitle
            }

          val drawMapLabel = dataSource.getString(label)

          val item = MapFeatureItem(
            type = MapFeatureType.TapMap,
            label = drawMapLabel,
            style = MapFeatureStyle.Hint,
            section = MapFeatureSection.MapMenu)

          items += item
        }
      }
    }

    return items
  }

  private suspend fun formatLabel(measureType: MeasureType, value: Double): String {
    val label =
      when (measureType) {
        MeasureType.PolyLine -> {
          val len = lengthFormat.format(value)
          // The title is lowercased because it follows the number in the label. For example, 12.34
          // becomes "12.3 " followed by the lowercased title.
          val lengthString = dataSource.getString(MapStrings.polyLineLengthTitle).lowercase()
          "$len $lengthString"
        }
        MeasureType.Polygon -> {
          // The sign is dropped before the value is scaled down by 1000, so -2500.0 becomes 2.5
          // and is shown as "2.5".
          val abs = abs(value) / 1000
          val area = lengthFormat.format(abs)
          val areaString = dataSource.getString(MapStrings.polygonAreaTitle).lowercase()
          "$area $areaString"
        }
      }
    return label
  }
}
