package no.callelor.feltlogger.features.job.measurementticket.detail.model

import no.callelor.core.ui.resources.icons.DocType

/**
 * A row with [name] and [value], shown with an optional [icon].
 */
data class NameValueIcon(val name: String, val value: String, val icon: DocType?)
