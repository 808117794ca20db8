package no.callelor.feltlogger.datasources.map.state

/** The detent the job sheet's pane is moved to. */
typealias PaneSheetValue = MapMode
