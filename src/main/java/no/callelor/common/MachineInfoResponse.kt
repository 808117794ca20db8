/*
 * Holds a MachineType and a production folder string as an immutable message, and its ADAPTER,
 * MachineInfoResponseAdapter, does the wire encoding. Equality and hash both cover a() and the two
 * fields, so two instances that differ only in a() are unequal.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class MachineInfoResponse(
  val type: MachineType = MachineType.MACHINE_HARVESTER,
  val productionFolder: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<MachineInfoResponse, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is MachineInfoResponse) return false
    if(this.a() != other.a()) return false
    if(type != other.type) return false
    if(productionFolder != other.productionFolder) return false
    return true
  }

  /**
   * A zero in super.hashCode means not yet computed, so the hash is built once and stored. A hash that
   * really comes out as 0 is rebuilt on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if(result == 0) {
      result = a().hashCode()
      // Each step multiplies by 37 in wrapping Int arithmetic, which gives a()'s hash times 1369,
      // plus type's hash times 37, plus productionFolder's hash.
      result = result * 37 + type.hashCode()
      result = result * 37 + productionFolder.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString() = mutableListOf<String>().apply {
    add("type=$type")
    add("productionFolder=${b.a(productionFolder)}")
  }.joinToString(", ", "MachineInfoResponse{", "}")

  companion object {
    @JvmField
    val ADAPTER: w<MachineInfoResponse> = MachineInfoResponseAdapter(
      f.LENGTH_DELIMITED,
        MachineInfoResponse::class,
      ag.PROTO_3
    )
    private const val serialVersionUID: Long = 0L
  }

  /**
   * There is no builder, so a changed copy must be made by calling the constructor with named
   * arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
