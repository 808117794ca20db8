package no.callelor.feltlogger.features.job.volume.ui

import androidx.compose.material3.ColorScheme
import no.callelor.feltlogger.plan.DistributeFromFile

val DistributeFromFile.isEnabled: Boolean get() = enabled

/** The bar of a volume still within its maximum. */
val ColorScheme.volumeBarColor get() = primary
