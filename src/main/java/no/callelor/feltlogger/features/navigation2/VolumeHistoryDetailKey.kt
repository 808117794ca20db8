/*
 * Sheet key sliding in from the left beside a half map, with the navigation bar hidden; without
 * arguments it has a null entryId and the forwarded volume type.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility

/**
 * Like VolumeHistoryKey, but also carries an optional entry id.
 */

data class VolumeHistoryDetailKey(
    val entryId: String? = null,
    val volumeType: VolumeType = VolumeType.VOLUME_TYPE_FORWARDED
) : NavScreenConfig {

    override val transition: PaneTransition = PaneTransition.SlideInLeft
    override val screenMode: PresentationStyle = PresentationStyle.Sheet
    override val noneNativeUiVisibility: NoneNativeUIVisibility = NoneNativeUIVisibility(true)
    /**
     * Unlike VolumeHistoryKey, no mapOverlay is overridden here, so the inherited one applies.
     */
    override val usesHalfMap: Boolean = true
    override val hidesNavigationBar: Boolean = true
}
