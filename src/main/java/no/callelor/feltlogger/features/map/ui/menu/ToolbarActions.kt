package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feltlogger.features.map.toolbar.actions.MenuAction as ToolbarMenuAction

/** A toolbar button's [action] as the map screen's action. */
data class ToolbarAction(val action: ToolbarMenuAction) : MapAction()

/** Closes the screen on top. */
data object FinishAction : MapAction()

/** Whether the map can be shown: the job's map ([MapViewModel]) or [NoMapToShow]. */
sealed class MenuAction

/** The map shares the window with the panes. */
data object PaneSlots : MapOperationMode()
