package no.callelor.common.model

/** A loaded value of a screen's source. */
typealias SuccessResult<T> = SaveRequest<T>
