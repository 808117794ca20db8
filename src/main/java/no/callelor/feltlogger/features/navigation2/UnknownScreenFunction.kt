/*
 * Always throws an IllegalStateException whose message includes the key, so it never returns.
 */
package no.callelor.feltlogger.features.navigation2

internal object UnknownScreenFunction : (Any?) -> Nothing {
    override fun invoke(key: Any?): Nothing {
        error("Unknown screen $key")
    }
}
