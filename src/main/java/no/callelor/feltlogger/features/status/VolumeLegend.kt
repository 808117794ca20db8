/*
 * Immutable legend entry pairing a DocType icon with its display text.
 */
package no.callelor.feltlogger.features.status

import no.callelor.core.ui.resources.icons.DocType

data class VolumeLegend(
    val icon: DocType,
    val text: String,
)
