package no.callelor.feltlogger.core.plan

import no.callelor.common.ApiHandle
import no.callelor.common.AssortmentVolume
import no.callelor.feltlogger.plan.DeltaVolume
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.plan.NewTotalVolume
import no.callelor.feltlogger.plan.TypedVolume

// The volumes a machine file holds, as the volume registration steps through them.

fun AssortmentVolume.volumeIdOf() = ReportChecks.volumeIdOf(this)

/** The entry's id and the volume now set for it: the user's change or total, else none. */
fun ApiHandle.pairOf(entry: AssortmentVolume, typed: List<TypedVolume>): Pair<AssortmentVolume, Double> =
    entry to when (val volume = typed.firstOrNull { it.volumeId == entry.volumeIdOf() }) {
        is DeltaVolume -> volume.volumeDelta
        is NewTotalVolume -> volume.volumeTotal
        null -> 0.0
    }

/** The file's total for [assortment]. */
fun ApiHandle.totalOf(assortment: String): Double = entriesOf(assortment).sumOf { it.volume }

fun ApiHandle.entriesOf(assortment: String): List<AssortmentVolume> = VolumesToReport.filter { it.assNum == assortment }
