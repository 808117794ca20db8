/*
 * Pairs a DocType icon with its text for a Section's legend.
 */
package no.callelor.feltlogger.features.info.model

import no.callelor.core.ui.resources.icons.DocType

data class Legend (
    val icon: DocType,
    val text: String
)
