package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * controlFileBytes defaults to okio.ByteString.EMPTY, the same value the adapter compares against to decide
 * whether tag 2 is written.
 */
class MachineKeyFromControlFileRequest(
  val fileName: String = "",
  val controlFileBytes: okio.ByteString = okio.ByteString.EMPTY,
  val orgNum: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<MachineKeyFromControlFileRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is MachineKeyFromControlFileRequest) return false
    if(this.a() != other.a()) return false
    if(fileName != other.fileName) return false
    if(controlFileBytes != other.controlFileBytes) return false
    if(orgNum != other.orgNum) return false
    return true
  }

  /**
   * A zero in super.hashCode means not yet computed, so the hash is stored after the first call. A hash
   * that really equals 0 is rebuilt on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if(result == 0) {
      result = a().hashCode()
      result = result * 37 + fileName.hashCode()
      result = result * 37 + controlFileBytes.hashCode()
      result = result * 37 + orgNum.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString() = mutableListOf<String>().apply {
    add("fileName=${b.a(fileName)}")
    add("controlFileBytes=$controlFileBytes")
    add("orgNum=${b.a(orgNum)}")
  }.joinToString(", ", "MachineKeyFromControlFileRequest{", "}")

  companion object {
    @JvmField
    val ADAPTER: w<MachineKeyFromControlFileRequest> = MachineKeyFromControlFileRequestAdapter(
      f.LENGTH_DELIMITED,
        MachineKeyFromControlFileRequest::class,
      ag.PROTO_3
    )
    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
