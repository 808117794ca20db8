/*
 * Holds an immutable proto3 message that combines an alias string with two optional nested
 * messages, head and additionalFields, where null means the nested message was absent from the
 * wire. Instances come straight from the constructor, and the companion ADAPTER serializes them
 * for the Message base class.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigDefaultOrder(
  val additionalFields: ConfigDefaultOrderAdditionalFields? = null,
  val alias: String = "",
  val head: ConfigDefaultOrderHead? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigDefaultOrder, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigDefaultOrder) return false
    if (unknownFields != other.unknownFields) return false
    if (additionalFields != other.additionalFields) return false
    if (alias != other.alias) return false
    if (head != other.head) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null nested message contributes 0. Each step multiplies the running result by 37 before
      // adding the next field, and the total is cached in the base class until the object is
      // discarded.
      result = result * 37 + (additionalFields?.hashCode() ?: 0)
      result = result * 37 + alias.hashCode()
      result = result * 37 + (head?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Absent nested messages are left out of the text, but alias is always printed, even when
    // empty.
    if (additionalFields != null) result += """additionalFields=$additionalFields"""
    result += """alias=${sanitize(alias)}"""
    if (head != null) result += """head=$head"""
    return result.joinToString(prefix = "ConfigDefaultOrder{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConfigDefaultOrder> = ConfigDefaultOrderAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigDefaultOrder::class, Syntax.PROTO_3)
  }
}
