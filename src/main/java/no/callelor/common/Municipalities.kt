/*
 * An immutable proto3 message holding a list of Municipality entries plus raw unrecognised bytes,
 * with value equality, a cached hash and a readable dump. Its ADAPTER, a MunicipalitiesAdapter,
 * does the actual wire encoding and decoding. There is no builder, so instances come only from the
 * constructor.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class Municipalities(
  codes: List<Municipality> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Municipalities, Nothing>(ADAPTER, unknownFields) {
  val codes: List<Municipality> = immutableCopyOf("codes", codes)

  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Municipalities) return false
    if (unknownFields != other.unknownFields) return false
    if (codes != other.codes) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field. A computed result of 0 looks uncached, so it is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + codes.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted entirely, giving PBMunicipalities{}.
    if (codes.isNotEmpty()) result += """codes=$codes"""
    return result.joinToString(prefix = "PBMunicipalities{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Municipalities> = MunicipalitiesAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Municipalities::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
