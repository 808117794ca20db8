package no.callelor.feltlogger.viewmodels

/** The history groups loads by the period of their summary, so both names are one enum. */
typealias VolumeHistoryPeriod = ForwardedLoadPeriod

/** A history entry's load, as the map graphics read it. */
typealias VolumeHistoryItem = ForwardedLoadSummary
