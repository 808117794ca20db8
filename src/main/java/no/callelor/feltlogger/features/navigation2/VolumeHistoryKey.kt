/*
 * Navigation key for a left-sliding sheet beside a half map overlaid with MapConfig, hiding the
 * navigation bar.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * volumeType has no default, so every caller must choose one, and keys with equal types are equal.
 */
data class VolumeHistoryKey(
    val volumeType: VolumeType
) : NavScreenConfig {

    override val screenMode: PresentationStyle = PresentationStyle.Sheet
    override val transition: PaneTransition = PaneTransition.SlideInLeft
    override val noneNativeUiVisibility: NoneNativeUIVisibility = NoneNativeUIVisibility(true)
    override val usesHalfMap: Boolean = true
    override val hidesNavigationBar: Boolean = true
    override val mapOverlay: MapLayer = MapConfig

}
