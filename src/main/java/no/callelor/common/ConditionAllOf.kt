/*
 * An immutable proto3 message holding a list of conditions and keeping unrecognised fields as raw
 * bytes; it has no builder, so newBuilder always throws and changed values come from the
 * data-class copy.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

data class ConditionAllOf(
  val values: List<Condition> = emptyList(),
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConditionAllOf, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConditionAllOf> = PBLogicAllOfAdapter(FieldEncoding.LENGTH_DELIMITED, ConditionAllOf::class, Syntax.PROTO_3)
  }
}
