package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.viewmodels.VolumeType

/** The volume history opened from a full page (the old show-volume page): it slides in from the right, over that page. */
data class VolumeHistoryOverPageKey(val volumeType: VolumeType) : NavScreenConfig
