package no.callelor.common.model

/** Nothing to show (no job chosen): an empty success with [message]. */
fun <T> SuccessDefaultValue(message: String): Resource<T> = ApiSuccess(message)
