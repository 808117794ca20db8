@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Receivers of the accessors in this package: Res.string.<key> and Res.drawable.<name>.
object Res {
    object string

    object drawable : ResourceScope
}

/** Receiver of the drawable accessors in AppDrawables.kt; Res.drawable is one. */
interface ResourceScope

/**
 * The token the getters take (AppStrings.getX(ResourceEnvironment)). It chooses nothing: each
 * resource carries its "nb" and default items, and the library picks one when the text is read.
 */
interface ResourceEnvironment {
    companion object : ResourceEnvironment {
        val instance: ResourceEnvironment get() = this
        val INSTANCE: ResourceEnvironment get() = this
        val key: ResourceEnvironment get() = this
    }
}

/**
 * A string of the packed tables under composeResources/[dir]: the Bokmål entry of
 * values-nb/strings.commonMain.cvr and the default entry of values/strings.commonMain.cvr, each
 * given by its byte offset and size.
 */
internal fun packedString(dir: String, key: String, nbOffset: Long, nbSize: Long, offset: Long, size: Long) =
    StringResource(
        "string:$key", key, setOf(
            ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/$dir/values-nb/strings.commonMain.cvr", nbOffset, nbSize),
            ResourceItem(emptySet(), "composeResources/$dir/values/strings.commonMain.cvr", offset, size),
        )
    )

/** A drawable file under composeResources/[dir]/drawable/, read whole. */
internal fun packedDrawable(dir: String, file: String) =
    DrawableResource(
        "drawable:" + file.substringBeforeLast('.'),
        setOf(ResourceItem(emptySet(), "composeResources/$dir/drawable/$file", -1, -1)),
    )
