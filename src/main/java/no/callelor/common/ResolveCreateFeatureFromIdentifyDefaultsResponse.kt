/*
 * Immutable proto3 message that carries one string-to-string map named defaults plus any unknown
 * fields. It is serialised through the ADAPTER in its companion object, and equality and hashing
 * cover both the map and the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

class ResolveCreateFeatureFromIdentifyDefaultsResponse(
  defaults: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ResolveCreateFeatureFromIdentifyDefaultsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stores an immutable copy, so later changes to the caller's map do not show through this
   * message.
   */
  val defaults: Map<String, String> = immutableCopyOf("defaults", defaults)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveCreateFeatureFromIdentifyDefaultsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (defaults != other.defaults) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning not yet computed. A hash that really is
    // 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + defaults.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out, so an empty message prints as
    // "ResolveCreateFeatureFromIdentifyDefaultsResponse{}".
    if (defaults.isNotEmpty()) result += """defaults=$defaults"""
    return result.joinToString(prefix = "ResolveCreateFeatureFromIdentifyDefaultsResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ResolveCreateFeatureFromIdentifyDefaultsResponse> =
        ResolveCreateFeatureFromIdentifyDefaultsResponseAdapter(FieldEncoding.LENGTH_DELIMITED,
        ResolveCreateFeatureFromIdentifyDefaultsResponse::class, Syntax.PROTO_3)
  }

  /**
   * Instances are built only through the constructor, and this always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
