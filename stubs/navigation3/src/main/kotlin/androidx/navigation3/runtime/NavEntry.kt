// Stands in for androidx.navigation3.runtime (NavKey, NavEntry, defaultContentKey, metadata keys):
// its desktop runtime is not served by Maven Central.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable

/** A destination on the back stack. */
interface NavKey

/** What the display shows for one key: its content, the key that identifies its state, and metadata for the scene strategies. */
class NavEntry<T : Any>(
    val key: T,
    val contentKey: Any,
    val metadata: Map<String, Any?>,
    private val content: @Composable (T) -> Unit,
) {
    @Composable
    fun Content() = content(key)
}

/** The content key of an entry whose key gives none: the key's string form. */
fun defaultContentKey(key: Any): Any = key.toString()

/** A metadata key that is an object; it is stored under its string form. */
interface NavMetadataKey

operator fun Map<String, Any?>.contains(key: NavMetadataKey): Boolean = containsKey(key.toString())
