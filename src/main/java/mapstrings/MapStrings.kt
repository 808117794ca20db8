/*
 * Declares the map texts as extension properties on the empty MapStrings object. Each read builds
 * a new StringResource that points at an entry of the mapstrings tables through packedString.
 */
package mapstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package mapstrings. A string points at its (offset, size) entry in
// composeResources/mapstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/mapstrings/drawable/.

object MapStrings

/**
 * The Bokmål text is 41 bytes from offset 747, and the default is 37 bytes from offset 703.
 */
val MapStrings.tapMapTitle: StringResource get() = packedString("mapstrings", "tap_map_title", 747, 41, 703, 37)

val MapStrings.drawAreaTitle: StringResource get() = packedString("mapstrings", "draw_area_title", 78, 43, 74, 39)

val MapStrings.pointTapTitle: StringResource get() = packedString("mapstrings", "point_tap_title", 398, 59, 402, 51)

val MapStrings.polyLineTapTitle: StringResource get() = packedString("mapstrings", "poly_line_tap_title", 497, 63, 493, 51)

val MapStrings.polygonTapTitle: StringResource get() = packedString("mapstrings", "polygon_tap_title", 592, 65, 576, 53)

/**
 * Both tables hold this entry as 38 bytes, at offset 458 in values-nb and 454 in values.
 */
val MapStrings.polyLineLengthTitle: StringResource get() = packedString("mapstrings", "poly_line_length_title", 458, 38, 454, 38)

val MapStrings.polygonAreaTitle: StringResource get() = packedString("mapstrings", "polygon_area_title", 561, 30, 545, 30)

val MapStrings.layer: StringResource get() = packedString("mapstrings", "layer", 243, 25, 243, 21)

val MapStrings.measureLine: StringResource get() = packedString("mapstrings", "measure_line", 297, 36, 289, 44)

/**
 * Both tables hold this entry at the same place: offset 334, 39 bytes.
 */
val MapStrings.measurePolygon: StringResource get() = packedString("mapstrings", "measure_polygon", 334, 39, 334, 39)

val MapStrings.zoomOut: StringResource get() = packedString("mapstrings", "zoom_out", 853, 28, 805, 28)

val MapStrings.zoomIn: StringResource get() = packedString("mapstrings", "zoom_in", 825, 27, 777, 27)

/**
 * The Bokmål text is 43 bytes from offset 658, and the default is 35 bytes from offset 630.
 */
val MapStrings.rotateLeft: StringResource get() = packedString("mapstrings", "rotate_left", 658, 43, 630, 35)

val MapStrings.rotateRight: StringResource get() = packedString("mapstrings", "rotate_right", 702, 44, 666, 36)

val MapStrings.compass: StringResource get() = packedString("mapstrings", "compass", 50, 27, 46, 27)

val MapStrings.measure: StringResource get() = packedString("mapstrings", "measure", 374, 23, 374, 27)

val MapStrings.mapSection: StringResource get() = packedString("mapstrings", "map_section", 269, 27, 265, 23)

val MapStrings.followOff: StringResource get() = packedString("mapstrings", "follow_off", 168, 30, 164, 34)

/**
 * Both tables hold this entry at offset 199 with 43 bytes.
 */
val MapStrings.followRecenter: StringResource get() = packedString("mapstrings", "follow_recenter", 199, 43, 199, 43)

val MapStrings.followNavigation: StringResource get() = packedString("mapstrings", "follow_navigation", 122, 45, 114, 49)

val MapStrings.trackStart: StringResource get() = packedString("mapstrings", "track_start", 789, 35, 741, 35)

/**
 * The first entry of both tables, at offset 10: 39 bytes in values-nb and 35 in values.
 */
val MapStrings.addFeature: StringResource get() = packedString("mapstrings", "add_feature", 10, 39, 10, 35)
