package no.callelor.feltlogger.datasources.map.state

// The map state by the names the map navigation screen uses.

/** Where the job sheet sits over the map. */
typealias SheetPosition = MapMode

/** The job's map section image alone, without the map. */
typealias MapOnly = SectionImageForJob
