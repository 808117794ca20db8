package no.callelor.designsystem.ui.components.list.item.model

import no.callelor.core.ui.resources.icons.DocType
import no.callelor.ui.compose.components.list.item.model.LinkType

/**
 * A list row's model: title, subtitle and icon, marked as a map job or emphasized, and opening
 * a link of [linkType]. label is another name for title; type and iconDocType for icon.
 */
class JobTypeIcon(
    title: String = "",
    val subtitle: String = "",
    icon: DocType? = null,
    val isMapJob: Boolean = false,
    val emphasized: Boolean = false,
    val linkType: LinkType? = null,
    label: String = title,
    type: DocType? = icon,
    iconDocType: DocType? = type,
) {
    val title = label
    val icon = iconDocType
}
