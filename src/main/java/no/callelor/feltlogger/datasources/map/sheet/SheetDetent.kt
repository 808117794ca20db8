package no.callelor.feltlogger.datasources.map.sheet

/** The detent the map sheet rests on: the map modes Full, Half and Collapsed. */
typealias SheetDetent = no.callelor.feltlogger.datasources.map.state.MapMode
