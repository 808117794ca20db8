/*
 * A proto3 enum choosing between one specific collection (0) and all polygon collections (1); its
 * adapter takes SPECIFIC_COLLECTION as the default value.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class CollectionType(override val value: Int) : WireEnum {
  SPECIFIC_COLLECTION(0),
  ALL_POLYGON_COLLECTIONS(1);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CollectionType> = CollectionTypeAdapter(CollectionType::class, Syntax.PROTO_3, SPECIFIC_COLLECTION)

    @JvmStatic
    fun fromValue(value: Int): CollectionType? = CollectionTypeCompanion.fromValue(value)
  }
}
