/*
 * Holds an icon string, a PBStatus that defaults to PB_STATUS_NEUTRAL, and a description, as a
 * proto3 message. equals checks the value of a() first, then each field in turn. toString prints
 * all three fields under the prefix PBTableStatusIcon, with both strings passed through sanitize.
 */
package no.callelor.common.table


import no.callelor.common.*
class StatusIcon(
  val icon: String = "",
  val status: PBStatus = PBStatus.PB_STATUS_NEUTRAL,
  val description: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<StatusIcon, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StatusIcon) return false
    if (a() != other.a()) return false
    if (icon != other.icon) return false
    if (status != other.status) return false
    if (description != other.description) return false
    return true
  }

  /**
   * Cached in super.hashCode, where 0 means not yet computed. The value of a() starts the chain of 37
   * multipliers.
   */
  override fun hashCode(): Int {
    var result: Int = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + status.hashCode()
      // Example: if a() hashes to h, the result is ((h*37 + icon)*37 + status)*37 + description,
      // where each term is that field's hashCode. The arithmetic is Int and wraps on overflow.
      result = result * 37 + description.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """icon=${com.squareup.wire.internal.sanitize(icon)}"""
    result += """status=$status"""
    result += """description=${com.squareup.wire.internal.sanitize(description)}"""
    return result.joinToString(prefix = "PBTableStatusIcon{", separator = ", ", postfix = "}")
  }

  companion object {

    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<StatusIcon> = StatusIconAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      StatusIcon::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
