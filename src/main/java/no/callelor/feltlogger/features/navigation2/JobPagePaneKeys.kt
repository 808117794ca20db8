package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.MapLayer

/**
 * The elevation profile opened from the organisation's tasks with the map's state then: a pane that slides in over that
 * page, as the first registry opened it there (addSlideInRightPane); the map's sheet ([MapElevationProfileKey]) would
 * open beneath it.
 */
data class ElevationProfilePaneKey(override val mapState: MapLayer?) : NavScreenConfig

/** The job's map opened from a page that covers it (a work-order step), under a bar with [title] whose back returns to that page. */
data class JobMapPaneKey(val title: String) : MapScreenConfig()
