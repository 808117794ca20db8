/*
 * Immutable proto3 message holding three strings that default to empty, plus any unknown fields
 * carried through decoding. All serialization goes through the shared ADAPTER, which the
 * constructor also hands to the Message base class, and newBuilder always throws.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ContractorOrderFile(
  val orgNum: String = "",
  val contractorOrderId: String = "",
  val fileName: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ContractorOrderFile, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContractorOrderFile) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different extra bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (orgNum != other.orgNum) return false
    if (contractorOrderId != other.contractorOrderId) return false
    if (fileName != other.fileName) return false
    return true
  }

  /**
   * The result is cached in the base class field, where 0 means not yet computed, so a hash that
   * really comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + contractorOrderId.hashCode()
      result = result * 37 + fileName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before being joined into ContractorOrderFile{orgNum=...,
    // contractorOrderId=..., fileName=...}.
    result += """orgNum=${sanitize(orgNum)}"""
    result += """contractorOrderId=${sanitize(contractorOrderId)}"""
    result += """fileName=${sanitize(fileName)}"""
    return result.joinToString(prefix = "ContractorOrderFile{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ContractorOrderFile> = ContractorOrderFileAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ContractorOrderFile::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
