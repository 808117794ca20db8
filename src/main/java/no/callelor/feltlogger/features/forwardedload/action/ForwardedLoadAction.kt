package no.callelor.feltlogger.features.forwardedload.action

/** User intent on the forwarded load report. */
sealed class ForwardedLoadAction
