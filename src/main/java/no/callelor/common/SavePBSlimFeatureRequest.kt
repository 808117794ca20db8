/*
 * Holds a proto3 request that pairs an optional SlimFeature with a collection name, with encoding
 * done through the companion ADAPTER. Equality, hashing and toString treat a missing pbSlimFeature
 * as its own case, since null is its default.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class SavePBSlimFeatureRequest(
  val pbSlimFeature: SlimFeature? = null,
  val collection: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SavePBSlimFeatureRequest, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SavePBSlimFeatureRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (pbSlimFeature != other.pbSlimFeature) return false
    if (collection != other.collection) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null pbSlimFeature contributes 0, so null and a feature whose own hash is 0 hash the
      // same, though equals still tells them apart.
      result = result * 37 + if (pbSlimFeature != null) pbSlimFeature.hashCode() else 0
      result = result * 37 + collection.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null feature is left out of the text entirely, while collection is always shown, even when
    // it is empty.
    if (pbSlimFeature != null) result += """pbSlimFeature=$pbSlimFeature"""
    result += """collection=${sanitize(collection)}"""
    return result.joinToString(prefix = "SavePBSlimFeatureRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SavePBSlimFeatureRequest> =
        SavePBSlimFeatureRequestAdapter(FieldEncoding.LENGTH_DELIMITED, SavePBSlimFeatureRequest::class,
        Syntax.PROTO_3)

    /**
     * Fixes the Java serialization version of this message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
