/*
 * Turns the integers 0, 1 and 2 into the three CollectionCardinality constants, and any other
 * integer into null.
 */
package no.callelor.common

object ConfigSyncCollectionCardinalityLookup {
    @JvmStatic
    fun fromValue(value: Int): CollectionCardinality? = when (value) {
        0 -> CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED
        1 -> CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_ONE_PER_OWNER
        2 -> CollectionCardinality.CONFIG_SYNC_COLLECTION_CARDINALITY_MANY_PER_OWNER
        else -> null
    }
}
