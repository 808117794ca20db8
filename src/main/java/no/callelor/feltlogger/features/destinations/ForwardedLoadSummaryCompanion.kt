package no.callelor.feltlogger.features.destinations

/** The forwarded-load report (the summary sheet where a forwarder reports a load). */
data object ForwardedLoadSummaryCompanion : DefaultDestination()
