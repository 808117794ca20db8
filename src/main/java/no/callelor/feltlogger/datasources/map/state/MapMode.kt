package no.callelor.feltlogger.datasources.map.state

// Borrowed by the navigation (the map state owns it).
/** The detent of the job sheet over the map. */
enum class MapMode {
    Full,
    Half,
    Collapsed;

    /** This mode if [constraints] allow it, else their fallback. */
    fun resolveState(constraints: PaneSheetConstraints): MapMode = constraints.resolve(this)
}
