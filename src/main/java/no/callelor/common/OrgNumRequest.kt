/*
 * Wraps a single orgNum string as a proto3 message whose companion ADAPTER sizes, writes and reads
 * it under tag 1. When orgNum equals its default it is not written, and decode falls back to that
 * default when tag 1 is absent.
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

class OrgNumRequest(
    val orgNum: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<OrgNumRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Equality needs both the a() values and orgNum to match, the same two inputs that hashCode
   * uses.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrgNumRequest) return false
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    return true
  }

  /**
   * The hash is a().hashCode() * 37 + orgNum.hashCode(), cached in super.hashCode, where 0 marks it as
   * uncomputed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${b.a(orgNum)}"""
    return result.joinToString(prefix = "OrgNumRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<OrgNumRequest> = object : w<OrgNumRequest>(
      f.LENGTH_DELIMITED, 
      OrgNumRequest::class, 
      "type.googleapis.com/common.OrgNumRequest", 
      ag.PROTO_3, 
      null, 
      "db.proto"
    ) {
      override fun redact(value: OrgNumRequest): OrgNumRequest = value

      // The value.a().e() term is always counted, while orgNum adds to it only when encode would
      // write it.
      override fun encodedSize(value: OrgNumRequest): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += w.l_3.a(1, value.orgNum)
        return size
      }

      override fun encode(writer: ab, value: OrgNumRequest) {
        if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
        writer.a(value.a())
      }

      // With one field the reverse order is simply the a() step followed by tag 1, which the
      // reverse writer turns into tag 1 ahead of the a() part, matching the forward encode.
      override fun encode(writer: ae, value: OrgNumRequest) {
        writer.a(value.a())
        if (value.orgNum != "") w.l_3.a(writer, 1, value.orgNum)
      }

      override fun decode(reader: V): OrgNumRequest {
        var orgNum: String = ""
        // Read tags until the end of the message; unrecognised tags are kept as unknown fields.
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          if (tag == -1) break
          // Only tag 1 is taken as orgNum, with the last occurrence winning; every other tag is
          // passed to reader.a(tag).
          when (tag) {
            1 -> orgNum = w.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        val unknownFields = reader.a(token)
        return OrgNumRequest(
          orgNum = orgNum,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Requesting a builder always throws; use the constructor to make a changed copy.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
