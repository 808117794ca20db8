/*
 * Immutable proto3 message holding four strings that default to empty, plus unknown fields
 * preserved from decoding. The companion ADAPTER does all encoding and decoding and is also passed
 * to the Message base class. equals, hashCode and toString each cover the four fields, and the
 * first two also cover the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ContractorOrderReference(
  val orgNum: String = "",
  val contractorOrderId: String = "",
  val serviceOrderId: String = "",
  val purchaseOrderNumber: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ContractorOrderReference, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContractorOrderReference) return false
    // Extra bytes are compared before the strings, so messages that differ only in fields this
    // class does not model are unequal.
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (contractorOrderId != other.contractorOrderId) return false
    if (serviceOrderId != other.serviceOrderId) return false
    if (purchaseOrderNumber != other.purchaseOrderNumber) return false
    return true
  }

  /**
   * Each field is folded into the running value with multiplier 37 in declaration order. The
   * result is cached in the base class unless the outcome is 0, in which case it is recomputed on
   * the next call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + contractorOrderId.hashCode()
      result = result * 37 + serviceOrderId.hashCode()
      result = result * 37 + purchaseOrderNumber.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${sanitize(orgNum)}"""
    result += """contractorOrderId=${sanitize(contractorOrderId)}"""
    result += """serviceOrderId=${sanitize(serviceOrderId)}"""
    result += """purchaseOrderNumber=${sanitize(purchaseOrderNumber)}"""
    return result.joinToString(prefix = "ContractorOrderReference{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ContractorOrderReference> = ContractorOrderReferenceAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ContractorOrderReference::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
