package no.callelor.feature.map.mapfeatures.notice

/** How a notice is coloured. */
enum class NoticeLevel { Info, Success, Caution, Error, Highlight, Hint }

/** The symbol in front of a notice's text. */
enum class NoticeIcon { TapMap, DrawArea, Machine, MeasureLength, MeasureArea }

/** Where on the map screen a notice is shown. */
enum class NoticeAnchor { Status, MapMenu }
