/*
 * Maps an index to the mapper's result for that list element; bad indices throw.
 */
package no.callelor.feature.map.mapfeatures.search.field

class IndexedItemMapper(private val mapper: (Any?) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper.invoke(list.get(index))
}
