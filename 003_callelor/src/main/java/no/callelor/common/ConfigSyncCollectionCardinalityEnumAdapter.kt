package no.callelor.common

import kotlin.reflect.KClass

class ConfigSyncCollectionCardinalityEnumAdapter(
    kClass: KClass<CollectionCardinality>,
    syntax: com.b.a.ag,
    defaultValue: CollectionCardinality
) : com.b.a.e<CollectionCardinality>(kClass, syntax, defaultValue) {
    /**
     * Decoding goes through the shared lookup, so unknown numbers come back as null.
     */
    override fun a(value: Int): CollectionCardinality? = ConfigSyncCollectionCardinalityLookup.fromValue(value)
}
