/*
 * A proto3 Wire message with an id and a name. As a data class, its equals, hashCode and toString
 * come from its three constructor fields, unknownFields included. newBuilder always throws, so
 * copies are made with copy().
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

data class MapViewModelLayerSection(
  val id: Int = 0,
  val name: String = "",
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<MapViewModelLayerSection, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MapViewModelLayerSection> = MapViewModelLayerSectionAdapter(FieldEncoding.LENGTH_DELIMITED, MapViewModelLayerSection::class, Syntax.PROTO_3)
  }
}
