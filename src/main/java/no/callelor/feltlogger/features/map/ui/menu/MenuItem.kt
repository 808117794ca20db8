/*
 * Pairs a feature item with optional tap and tap-and-hold MapActions. The secondary constructors
 * wrap toolbar MenuActions in ToolbarAction, with a null action staying null, or take a single
 * action for tap only.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feature.map.mapfeatures.items.MapFeatureItem
import no.callelor.feltlogger.features.map.toolbar.actions.MenuAction as ToolbarMenuAction

data class MenuItem(
    val uiItem: MapFeatureItem,
    val intent: MapAction? = null,
    val tapAndHoldIntent: MapAction? = null
) {
    constructor(uiItem: MapFeatureItem, onClick: ToolbarMenuAction?, onLongClick: ToolbarMenuAction? = null) :
        this(uiItem, intent = onClick?.let(::ToolbarAction), tapAndHoldIntent = onLongClick?.let(::ToolbarAction))

    constructor(item: MapFeatureItem, action: MapAction?) : this(uiItem = item, intent = action)
}
