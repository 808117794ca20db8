/*
 * Holds a list of PrepareOffline entries with a Failure string as an immutable proto3 message.
 * Equality, a cached hash and the text form are built from those two fields and a(). Its companion
 * ADAPTER is a PrepareOfflineListAdapter, and instances can only be made through the constructor
 * because newBuilder throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import kotlin.collections.emptyList

class PrepareOfflineList(
  val Failure: String = "",
  Values: List<PrepareOffline> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PrepareOfflineList, Nothing>(ADAPTER, unknownFields) {
  val Values: List<PrepareOffline> = b.a("Values", Values)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrepareOfflineList) return false
    if (a() != other.a()) return false
    if (Failure != other.Failure) return false
    if (Values != other.Values) return false
    return true
  }

  /**
   * The hash is stored in super.hashCode, and 0 there means not yet computed. A list whose hash comes out
   * as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + Failure.hashCode()
      // Example: if a() hashes to h, the result is (h * 37 + Failure.hashCode()) * 37 +
      // Values.hashCode().
      result = result * 37 + Values.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """Failure=${b.a(Failure)}"""
    // Failure is always listed, even when empty, while Values appears only when it has entries.
    if (Values.isNotEmpty()) result += """Values=$Values"""
    return result.joinToString(prefix = "PBPrepareOfflineList{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PrepareOfflineList> = PrepareOfflineListAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      PrepareOfflineList::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
