package no.callelor.feltlogger.features.job.volume.data

import no.callelor.common.ApiHandle
import no.callelor.common.AssortmentVolume

/** A machine file's entries, each to report for one assortment. */
val ApiHandle.files: List<AssortmentVolume> get() = VolumesToReport
