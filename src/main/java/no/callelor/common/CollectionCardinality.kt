/*
 * A proto3 enum with wire numbers 0 to 2, whose adapter takes UNSPECIFIED (0) as its default
 * value.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class CollectionCardinality(override val value: Int) : WireEnum {
  CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED(0),
  CONFIG_SYNC_COLLECTION_CARDINALITY_ONE_PER_OWNER(1),
  CONFIG_SYNC_COLLECTION_CARDINALITY_MANY_PER_OWNER(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CollectionCardinality> = ConfigSyncCollectionCardinalityEnumAdapter(CollectionCardinality::class, Syntax.PROTO_3, CONFIG_SYNC_COLLECTION_CARDINALITY_UNSPECIFIED)

    /**
     * Delegates to a separate lookup object and returns null when that lookup finds no constant
     * for the number.
     */
    @JvmStatic
    fun fromValue(value: Int): CollectionCardinality? = ConfigSyncCollectionCardinalityLookup.fromValue(value)
  }
}
