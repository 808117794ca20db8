/*
 * Immutable proto3 message holding an optional ContractorOrder and two strings, plus any unknown
 * field bytes, serialized through the adapter in its companion. equals and hashCode cover the
 * three fields and the unknown bytes. There is no builder, so new values come only from the
 * constructor.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class KeyFiguresDetailRequest(
        val order: ContractorOrder? = null,
        val orderNum: String = "",
        val assortmentId: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<KeyFiguresDetailRequest, Nothing>(ADAPTER, unknownFields) {
  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KeyFiguresDetailRequest) return false
    // Unknown bytes count, so two requests with equal fields but different unread data are not
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (order != other.order) return false
    if (orderNum != other.orderNum) return false
    if (assortmentId != other.assortmentId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means not yet computed. The result is cached in the base class, and a hash that really
    // comes out as 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (order?.hashCode() ?: 0)
      result = result * 37 + orderNum.hashCode()
      result = result * 37 + assortmentId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    if (order != null) result += """order=$order"""
    result += """orderNum=${sanitize(orderNum)}"""
    result += """assortmentId=${sanitize(assortmentId)}"""
    return result.joinToString(", ", "KeyFiguresDetailRequest{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KeyFiguresDetailRequest> =
            KeyFiguresDetailRequestAdapter(FieldEncoding.LENGTH_DELIMITED, KeyFiguresDetailRequest::class,
                    Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
