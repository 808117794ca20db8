/*
 * Holds an immutable message that pairs a feature name with a list of user strings, encoded
 * through the companion ADAPTER under proto3 rules. The user list is copied at construction.
 * equals, the cached hashCode and toString cover both fields, and equals and hashCode also include
 * the unknown bytes kept from decoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigVsysFeature(
  val feature: String = "",
  users: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigVsysFeature, Nothing>(ADAPTER, unknownFields) {
  /**
   * Copied into an unmodifiable list so that changes to the caller's list do not reach this
   * message.
   */
  val users: List<String> = immutableCopyOf("users", users)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigVsysFeature) return false
    if (unknownFields != other.unknownFields) return false
    if (feature != other.feature) return false
    if (users != other.users) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value 0 means not yet computed; a real hash of 0 is simply recomputed on each
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + feature.hashCode()
      result = result * 37 + users.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // feature is always printed, even when empty, while users appear only when the list is
    // non-empty.
    result += """feature=${sanitize(feature)}"""
    if (users.isNotEmpty()) result += """users=${sanitize(users)}"""
    return result.joinToString(prefix = "ConfigVsysFeature{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigVsysFeature> = ConfigVsysFeatureAdapter(
       FieldEncoding.LENGTH_DELIMITED, ConfigVsysFeature::class, Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
