/*
 * Immutable protobuf message that carries four diagnostic readings as strings, each empty by
 * default. All wire conversion goes through the companion ADAPTER. Equality and hashing take in
 * the unknown fields as well as the four strings, and the hash is cached in the Message base
 * field.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class DebugInfoResponse(
  val cpuUsage: String = "",
  val memoryUsage: String = "",
  val numberOfCPUs: String = "",
  val numberOfGoRoutines: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DebugInfoResponse, Nothing>(ADAPTER, unknownFields) {
  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Created when the companion initialises and handed to the Message constructor. It uses
     * length-delimited encoding and proto3 rules.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<DebugInfoResponse> = DebugInfoResponseAdapter(FieldEncoding.LENGTH_DELIMITED, DebugInfoResponse::class, Syntax.PROTO_3)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DebugInfoResponse) return false
    // Two messages whose readings match but whose unknown bytes differ are not equal.
    if (unknownFields != other.unknownFields) return false
    return true
        && cpuUsage == other.cpuUsage
        && memoryUsage == other.memoryUsage
        && numberOfCPUs == other.numberOfCPUs
        && numberOfGoRoutines == other.numberOfGoRoutines
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash has not been computed yet. If the combined hash really comes out as
    // zero, it is computed again on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cpuUsage.hashCode()
      result = result * 37 + memoryUsage.hashCode()
      result = result * 37 + numberOfCPUs.hashCode()
      result = result * 37 + numberOfGoRoutines.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each value goes through sanitize before it is joined into the string.
    result += """cpuUsage=${sanitize(cpuUsage)}"""
    result += """memoryUsage=${sanitize(memoryUsage)}"""
    result += """numberOfCPUs=${sanitize(numberOfCPUs)}"""
    result += """numberOfGoRoutines=${sanitize(numberOfGoRoutines)}"""
    return result.joinToString(prefix = "DebugInfoResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Instances can only be built through the constructor; calling newBuilder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
