/*
 * Declares this package's texts and icons as extension properties on Res.string and Res.drawable.
 * Each read builds a new handle, for an entry of the mapresources tables or for a whole file in
 * its drawable folder.
 */
package mapresources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package mapresources. A string points at its (offset, size) entry in
// composeResources/mapresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/mapresources/drawable/.

object Res {
    /**
     * These are receivers only, for the properties below.
     */
    object string
    object drawable
}

/**
 * The Bokmål entry is 49 bytes and the default 53 bytes, both from offset 10, the first entry of
 * each table.
 */
val Res.string.elevation_loading: StringResource get() = packedString("mapresources", "elevation_loading", 10, 49, 10, 53)

val Res.string.elevation_profile_loading: StringResource get() = packedString("mapresources", "elevation_profile_loading", 137, 61, 145, 69)

val Res.string.elevation_profile: StringResource get() = packedString("mapresources", "elevation_profile", 199, 41, 215, 49)

/**
 * The Bokmål entry is 76 bytes from offset 60, and the default is 80 bytes from offset 64.
 */
val Res.string.elevation_profile_failed: StringResource get() = packedString("mapresources", "elevation_profile_failed", 60, 76, 64, 80)

val Res.string.elevation_unit: StringResource get() = packedString("mapresources", "elevation_unit", 241, 30, 265, 26)

val Res.string.share_location: StringResource get() = packedString("mapresources", "share_location", 356, 38, 380, 42)

val Res.string.zoom_to: StringResource get() = packedString("mapresources", "zoom_to", 395, 27, 423, 27)

val Res.string.identify_item_text: StringResource get() = packedString("mapresources", "identify_item_text", 272, 42, 292, 42)

val Res.string.layer_settings_title: StringResource get() = packedString("mapresources", "layer_settings_title", 315, 40, 335, 44)

/**
 * Drawables are read whole, with offset and size -1. Each id drops the file extension, so this one
 * is drawable:ic_expand_less.
 */
val Res.drawable.ic_expand_less: DrawableResource get() = packedDrawable("mapresources", "ic_expand_less.xml")

val Res.drawable.ic_expand_more: DrawableResource get() = packedDrawable("mapresources", "ic_expand_more.xml")

val Res.drawable.ic_geometry: DrawableResource get() = packedDrawable("mapresources", "ic_geometry.xml")

val Res.drawable.ic_share: DrawableResource get() = packedDrawable("mapresources", "ic_share.xml")

val Res.drawable.ic_zoom: DrawableResource get() = packedDrawable("mapresources", "ic_zoom.xml")

val Res.drawable.ic_activate: DrawableResource get() = packedDrawable("mapresources", "ic_activate.xml")

val Res.drawable.ic_open: DrawableResource get() = packedDrawable("mapresources", "ic_open.xml")

val Res.drawable.ic_edit: DrawableResource get() = packedDrawable("mapresources", "ic_edit.xml")
