package no.callelor.results

import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource

/** A failed result as the failed state of the screen titled [title]. */
fun ErrorResult.toResource(title: String): Resource<Nothing> = ErrorState(message, exception, title = title)
