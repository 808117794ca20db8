package no.callelor.common.model.event

/** What a cache observed by a screen is doing: reloading ([Refresh]) or holding stored data ([Save]). */
sealed interface ModelEvent

data object Refresh : ModelEvent

data object Save : ModelEvent
