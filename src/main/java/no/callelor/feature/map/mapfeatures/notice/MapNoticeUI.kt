package no.callelor.feature.map.mapfeatures.notice

/**
 * Represents a notice to be displayed on the map screen
 * @param icon The notice icon
 * @param text The notice text content
 * @param level The notice level that determines styling
 * @param anchor The notice anchor
 */
data class MapNoticeUI(
    val icon: NoticeIcon,
    val text: String,
    val level: NoticeLevel = NoticeLevel.Info,
    val anchor: NoticeAnchor
)
