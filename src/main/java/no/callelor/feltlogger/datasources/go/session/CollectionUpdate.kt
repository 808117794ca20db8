/*
 * Event for changes to one named collection: the ids of updated and deleted items, plus the names
 * of the map layers involved.
 */
package no.callelor.feltlogger.datasources.go.session

data class CollectionUpdate(
    val collectionName: String,
    val updatedIds: List<String>,
    val deletedIds: List<String>,
    val mapLayerNames: List<String>
) : MapEvent() {
    // An update without any ids matches every id
    fun containsId(id: String?): Boolean {
        // A null id never matches, even when both id lists are empty; ids are compared ignoring
        // case, so "ABC" matches "abc".
        if (id == null) return false
        if (updatedIds.isEmpty() && deletedIds.isEmpty()) return true
        val allIds = updatedIds + deletedIds
        return allIds.any { it.equals(id, ignoreCase = true) }
    }
}
