package no.callelor.feltlogger.features.destinations

/** The developer page of the design system's colours. */
data object DesignColors : DefaultDestination()

/** The developer page of the design system's components. */
data object DesignComponents : DefaultDestination()
