package no.callelor.feltlogger.features.onboarding.permissions

import no.callelor.design.core.compose.widgets.list.entry.StatusEntry
import no.callelor.feltlogger.features.destinations.NavDestination

/** An action of the onboarding pager. */
interface DrawerItem

/** Leaves the onboarding. */
data object NavigateHome : DrawerItem

/** Leaves the onboarding for the client picker, to log in to an organisation. */
data object NavigateBack : DrawerItem

/** Goes on from the onboarding to the FeltLogg login (the pager's screen does it). */
data object Next : DrawerItem

/** Turns the pager to its next page. */
data object EmptyAction : DrawerItem

/** Picks the production-file folder, starting in [uri] (the folder chosen before, if any). */
data class OpenUrl(val uri: String?) : DrawerItem

/** Opens [action] (an OS permission or setting). */
data class ActionWrapper(val action: NavDestination) : DrawerItem

/** The login page's button: on to the FeltLogg login. */
typealias LoginAction = Next

/** The login page's second button: straight to the client picker. */
typealias LoginSubAction = NavigateBack

/** Which illustration a page shows. */
enum class DrawerItemType { Axe, Map, Login, Notification, FeltBoks, Folder, Permission }

/** A text button of a page and its action. */
data class DrawerSubItem(val label: String, val action: DrawerItem)

/** A status row of a page (a check or a folder) and its action, if it has one. */
data class ActionItem(val content: StatusEntry, val action: DrawerItem?)

/**
 * One page: its title ([subTitle]) and message, the main button ([mainTitle], [action]), the
 * text button below it ([introTitle]) and its status rows.
 */
data class DrawerGroupItem(
    val mainTitle: String,
    val action: DrawerItem = EmptyAction,
    val subTitle: String,
    val introMessage: String,
    val type: DrawerItemType,
    val introTitle: DrawerSubItem? = null,
    val subItems: List<ActionItem> = emptyList(),
) {
    val label: String get() = mainTitle
    val subItem: DrawerSubItem? get() = introTitle
    val description: String get() = subTitle
    val headline: String get() = introMessage
    val actionItems: List<ActionItem> get() = subItems
}

/** The onboarding pages and the page the pager was asked to show. */
data class DrawerState(val items: List<DrawerGroupItem>, val page: Int)

typealias ForwardedLoadAssortment = DrawerState
