/*
 * Holds an immutable purchase-order preset message with two lists of nested messages and a
 * co-signer count. It is read and written in protobuf form through the companion ADAPTER, which is
 * a ConfigPurchaseOrderPresetsAdapter. The constructor copies both lists into read-only form.
 * equals, hashCode and toString cover every field, and equals and hashCode also cover the
 * preserved unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class ConfigPurchaseOrderPresets(
  issuingInstruction: List<ConfigIssuingInstruction> = emptyList(),
  defaultOrders: List<ConfigDefaultOrder> = emptyList(),
  val maxCoSigners: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigPurchaseOrderPresets,
    Nothing>(ADAPTER, unknownFields) {
  /**
   * The caller's list is copied into an unmodifiable list, so later changes to that list do not
   * reach the message; equals and hashCode compare these copies.
   */
  val issuingInstruction: List<ConfigIssuingInstruction> =
      immutableCopyOf("issuingInstruction", issuingInstruction)
  val defaultOrders: List<ConfigDefaultOrder> = immutableCopyOf("defaultOrders", defaultOrders)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigPurchaseOrderPresets) return false
    if (unknownFields != other.unknownFields) return false
    if (issuingInstruction != other.issuingInstruction) return false
    if (defaultOrders != other.defaultOrders) return false
    if (maxCoSigners != other.maxCoSigners) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed; a
    // combined result that happens to be 0 is recomputed on each call with the same answer.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + issuingInstruction.hashCode()
      result = result * 37 + defaultOrders.hashCode()
      result = result * 37 + maxCoSigners.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (issuingInstruction.isNotEmpty()) result += """issuingInstruction=$issuingInstruction"""
    if (defaultOrders.isNotEmpty()) result += """defaultOrders=$defaultOrders"""
    // maxCoSigners is printed even at 0, while the lists appear only when non-empty.
    result += """maxCoSigners=$maxCoSigners"""
    return result.joinToString(prefix = "ConfigPurchaseOrderPresets{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigPurchaseOrderPresets> =
        ConfigPurchaseOrderPresetsAdapter(
           FieldEncoding.LENGTH_DELIMITED, ConfigPurchaseOrderPresets::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Instances come only from the constructor or ADAPTER.decode; asking for a builder throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
