/*
 * A function object that ignores its argument and always returns null.
 */
package no.callelor.feature.map.mapfeatures.search.field

object NullFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
