/*
 * Proto3 message wrapping a list of PBAgsIdentifyFeature entries plus unknown field bytes, encoded
 * by the adapter in its companion. The constructor argument is passed through Wire's
 * immutableCopyOf, so the exposed Features is a read-only list. Equality and hashing depend on
 * both the list order and the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class PBAgsIdentifyCallback(
        Features: List<PBAgsIdentifyFeature> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBAgsIdentifyCallback, Nothing>(ADAPTER, unknownFields) {
  val Features: List<PBAgsIdentifyFeature> = immutableCopyOf("Features", Features)

  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBAgsIdentifyCallback) return false
    if (unknownFields != other.unknownFields) return false
    if (Features != other.Features) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Example: with an unknownFields hash u and a list hash f, the cached value is u * 37 + f,
      // computed once and reused unless it equals 0.
      result = result * 37 + Features.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    if (Features.isNotEmpty()) result += """Features=$Features"""
    return result.joinToString(", ", "PBAgsIdentifyCallback{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBAgsIdentifyCallback> =
            PBAgsIdentifyCallbackAdapter(FieldEncoding.LENGTH_DELIMITED, PBAgsIdentifyCallback::class,
                    Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
