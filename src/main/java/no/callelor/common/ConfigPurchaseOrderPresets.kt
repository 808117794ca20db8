/*
 * Holds one ConfigPurchaseOrderPresets message: a list of IssuingInstruction, a list of
 * DefaultOrder, an integer maxCoSigners, and unrecognised field bytes. Its ADAPTER is built in the
 * companion and passed to the Message superclass, which handles serialisation. This class provides
 * field-by-field equality, a hash cached in the inherited hashCode field, and toString.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

public class ConfigPurchaseOrderPresets(
  issuingInstruction: List<IssuingInstruction> = emptyList(),
  defaultOrders: List<DefaultOrder> = emptyList(),
  maxCoSigners: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ConfigPurchaseOrderPresets, Nothing>(ADAPTER, unknownFields) {
  public val issuingInstruction: List<IssuingInstruction> =
      immutableCopyOf("issuingInstruction", issuingInstruction)

  public val defaultOrders: List<DefaultOrder> = immutableCopyOf("defaultOrders", defaultOrders)

  public val maxCoSigners: Int = maxCoSigners

  // No builders exist for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigPurchaseOrderPresets) return false
    // unknownFields takes part in equality, so messages that differ only in unrecognised bytes are
    // unequal. The lists compare element by element in order.
    if (unknownFields != other.unknownFields) return false
    if (issuingInstruction != other.issuingInstruction) return false
    if (defaultOrders != other.defaultOrders) return false
    if (maxCoSigners != other.maxCoSigners) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A computed hash of 0 cannot be told apart from "not cached", so such a message recomputes
    // its hash each time. Because the fields are vals, a cached value stays valid.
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
    // maxCoSigners is printed even when it is 0, whereas empty lists are left out.
    result += """maxCoSigners=$maxCoSigners"""
    return result.joinToString(prefix = "ConfigPurchaseOrderPresets{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigPurchaseOrderPresets> =
        ConfigPurchaseOrderPresetsAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigPurchaseOrderPresets::class,
        Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
