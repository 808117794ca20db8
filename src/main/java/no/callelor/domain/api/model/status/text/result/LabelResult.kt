package no.callelor.domain.api.model.status.text.result

import no.callelor.domain.api.model.status.LocationSource

/** A short status label and how it reads. */
data class LabelResult(val text: String, val kind: LocationSource)
