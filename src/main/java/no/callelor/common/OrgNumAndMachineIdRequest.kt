/*
 * Wraps an orgNum and a machineId as a proto3 message, with the companion ADAPTER writing and
 * reading them as tags 1 and 2 respectively. Either string is dropped from the output while at its
 * default and restored as that default on decode, and equals and hashCode consider a() together
 * with both strings.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import no.callelor.common.WireInternal as b
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class OrgNumAndMachineIdRequest(
    val orgNum: String = "",
    val machineId: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<OrgNumAndMachineIdRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two requests naming the same orgNum and machineId are still unequal when their a() values
   * differ.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrgNumAndMachineIdRequest) return false
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (machineId != other.machineId) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means "not computed", so a real 0 is recomputed each
   * time. orgNum is folded in before machineId, so swapping the two values changes the hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + machineId.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${b.a(orgNum)}"""
    result += """machineId=${b.a(machineId)}"""
    return result.joinToString(prefix = "OrgNumAndMachineIdRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<OrgNumAndMachineIdRequest> = object : w<OrgNumAndMachineIdRequest>(
      f.LENGTH_DELIMITED, 
      OrgNumAndMachineIdRequest::class, 
      "type.googleapis.com/common.OrgNumAndMachineIdRequest", 
      ag.PROTO_3, 
      null, 
      "db.proto"
    ) {
      // redact hands back the same instance, so no field is cleared.
      override fun redact(value: OrgNumAndMachineIdRequest): OrgNumAndMachineIdRequest = value

      // Begins with value.a().e() and adds each string that encode would actually write; both must
      // test the same conditions.
      override fun encodedSize(value: OrgNumAndMachineIdRequest): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
        if (value.machineId != "") size += w.l_3.a(2, value.machineId)
        return size
      }

      override fun encode(writer: ab, value: OrgNumAndMachineIdRequest) {
        if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
        if (value.machineId != "") w.l_3.a(writer, 2, value.machineId)
        writer.a(value.a())
      }

      // The reverse writer lays out its output from the end, so taking the a() step first and tag
      // 2 before tag 1 yields orgNum, machineId and then the a() part in the final bytes.
      override fun encode(writer: ae, value: OrgNumAndMachineIdRequest) {
        writer.a(value.a())
        if (value.machineId != "") w.l_3.a(writer, 2, value.machineId)
        if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
      }

      override fun decode(reader: V): OrgNumAndMachineIdRequest {
        var orgNum: String = ""
        var machineId: String = ""
        // Read tags until the end of the message; unrecognised tags are kept as unknown fields.
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          if (tag == -1) break
          // Tag 1 fills orgNum and tag 2 fills machineId; a repeated tag keeps its last value, and
          // a message with no tags yields both defaults.
          when (tag) {
            1 -> orgNum = w.l_3.a(reader)
            2 -> machineId = w.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        val unknownFields = reader.a(token)
        return OrgNumAndMachineIdRequest(
          orgNum = orgNum,
          machineId = machineId,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, so new values must be made with the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
