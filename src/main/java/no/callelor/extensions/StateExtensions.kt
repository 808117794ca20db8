package no.callelor.extensions

import no.callelor.common.model.ErrorState
import no.callelor.util.userMessage as messageOf

/** The failure as a screen state, with [defaultMessage] when it carries no text. */
fun ErrorState.toState(defaultMessage: String): ErrorState = ErrorState(message ?: defaultMessage, throwable)

/** The failure's text for the user. */
fun Throwable.userMessage(): String? = messageOf()
