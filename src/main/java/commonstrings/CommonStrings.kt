/*
 * Declares handles to the commonstrings tables: properties on Res.string and CommonStrings, and
 * functions on ExportKeys and ShareKeys that take this package's own KeyLocale. Each is built anew
 * through packedString.
 */
package commonstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package commonstrings. A string points at its (offset, size) entry in
// composeResources/commonstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/commonstrings/drawable/.

object Res {
    object string
    object drawable
}

/**
 * The Bokmål entry is 19 bytes and the default 15 bytes, both starting at offset 160.
 */
val Res.string.all: StringResource get() = packedString("commonstrings", "all", 160, 19, 160, 15)

object CommonStrings

val CommonStrings.confirm: StringResource get() = packedString("commonstrings", "confirm", 180, 27, 176, 27)

val CommonStrings.logs: StringResource get() = packedString("commonstrings", "logs", 208, 20, 204, 20)

/**
 * Unlike the rest, this reads the resources directory's tables, at entry search_title.
 */
val CommonStrings.search: StringResource get() = packedString("resources", "search_title", 4690, 28, 4722, 28)

val CommonStrings.trackStop: StringResource get() = packedString("commonstrings", "track_stop", 360, 34, 356, 34)

val CommonStrings.toolBox: StringResource get() = packedString("commonstrings", "tool_box", 331, 28, 331, 24)

val CommonStrings.mapCompass: StringResource get() = packedString("commonstrings", "map_compass", 229, 31, 225, 31)

val CommonStrings.adminTeamPlaceholder: StringResource get() = packedString("commonstrings", "admin_team_placeholder", 117, 42, 117, 42)

/**
 * The first entry in both tables, at offset 10 with 106 bytes.
 */
val CommonStrings.adminTeamHasPendingInvites2: StringResource get() = packedString("commonstrings", "admin_team_has_pending_invites", 10, 106, 10, 106)

/**
 * This package's own KeyLocale, a separate type from appresources.KeyLocale; the two objects below
 * take it.
 */
object KeyLocale

object ExportKeys {
    fun title(locale: KeyLocale): StringResource = packedString("commonstrings", "orders_title", 261, 28, 257, 28)
}

object ShareKeys {
    fun errorMessage(locale: KeyLocale): StringResource = packedString("commonstrings", "search_error", 290, 40, 286, 44)
}
