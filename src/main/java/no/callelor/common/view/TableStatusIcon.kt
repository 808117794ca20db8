/*
 * Holds one status icon message with an icon, a status and a description, each defaulting to the
 * value its adapter leaves out when writing. Equality, hashing and printing cover these three
 * fields plus a(). The companion ADAPTER, a TableStatusIconAdapter, handles the wire form, and
 * newBuilder always throws.
 */
package no.callelor.common.view


import no.callelor.common.*
class TableStatusIcon(
  val icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON,
  val status: TableStatus = TableStatus.PB_STATUS_NEUTRAL,
  val description: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<TableStatusIcon, Nothing>(ADAPTER, unknownFields) {
  /**
   * This compares a() as well as icon, status and description.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TableStatusIcon) return false
    if (a() != other.a()) return false
    if (icon != other.icon) return false
    if (status != other.status) return false
    if (description != other.description) return false
    return true
  }

  /**
   * super.hashCode caches the hash. Zero means unset, so a zero result is recomputed each time.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each field folds in as result * 37 + its hash, so if a() hashes to 1 and icon to 2, the
      // running value after icon is 39.
      result = a().hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + description.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All three fields are always printed, even at their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result.add("icon=$icon")
    result.add("status=$status")
    // Only description goes through sanitize; the enums print by their own toString.
    result.add("description=${com.squareup.wire.internal.sanitize(description)}")
    return result.joinToString(", ", prefix = "PBTableStatusIcon{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<TableStatusIcon> = TableStatusIconAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      TableStatusIcon::class
    , com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
