package no.callelor.feltlogger.features.destinations

/** The produced volume overview of the job. */
data object ProducedOverview : DefaultDestination()
