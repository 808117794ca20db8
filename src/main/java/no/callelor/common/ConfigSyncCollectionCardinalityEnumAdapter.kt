/*
 * Maps wire integers to CollectionCardinality values for Wire's EnumAdapter, handing each lookup
 * to ConfigSyncCollectionCardinalityLookup.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSyncCollectionCardinalityEnumAdapter(
    kClass: KClass<CollectionCardinality>,
    syntax: com.squareup.wire.Syntax,
    defaultValue: CollectionCardinality
) : com.squareup.wire.EnumAdapter<CollectionCardinality>(kClass, syntax, defaultValue) {
    /**
     * Numbers other than 0, 1 and 2 yield null.
     */
    override fun fromValue(value: Int): CollectionCardinality? = ConfigSyncCollectionCardinalityLookup.fromValue(value)
}
