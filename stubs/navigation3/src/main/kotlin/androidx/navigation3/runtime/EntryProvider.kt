// Stands in for androidx.navigation3.runtime's entryProvider DSL: its desktop runtime is not served by Maven Central.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable

/** Collects one entry builder per key class. */
class EntryProviderScope<T : Any> {
    @PublishedApi
    internal val builders = LinkedHashMap<Class<*>, (T) -> NavEntry<T>>()

    inline fun <reified K : T> entry(metadata: Map<String, Any?>, noinline content: @Composable (K) -> Unit) =
        entry<K>({ metadata }, content)

    /** [metadata] is worked out from each pushed key. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified K : T> entry(noinline metadata: (K) -> Map<String, Any?>, noinline content: @Composable (K) -> Unit) {
        builders[K::class.java] = { key -> NavEntry(key as K, defaultContentKey(key), metadata(key), content) as NavEntry<T> }
    }
}

/** Resolves a key by the entry registered for its class, else for the first class it is an instance of. */
fun <T : Any> entryProvider(builder: EntryProviderScope<T>.() -> Unit): (T) -> NavEntry<T> {
    val builders = EntryProviderScope<T>().apply(builder).builders
    return { key ->
        val build = builders[key.javaClass] ?: builders.entries.firstOrNull { it.key.isInstance(key) }?.value
        (build ?: error("No entry for $key"))(key)
    }
}
