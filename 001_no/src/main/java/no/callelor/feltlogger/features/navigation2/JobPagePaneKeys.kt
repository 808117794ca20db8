package no.callelor.feltlogger.features.navigation2

/**
 * The elevation profile opened from the organisation's tasks: a pane that slides in over that page, as the first
 * registry opened it there (addSlideInRightPane); the map's sheet ([MapElevationProfileKey]) would open beneath it.
 */
data object ElevationProfilePaneKey : NavScreenConfig

/** The job's map opened from a page that covers it (a work-order step), under a bar with [title] whose back returns to that page. */
data class JobMapPaneKey(val title: String) : MapScreenConfig()
