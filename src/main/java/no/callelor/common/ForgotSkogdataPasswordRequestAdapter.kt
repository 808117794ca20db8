/*
 * Encodes ForgotSkogdataPasswordRequest with email under tag 1 and orgNum under tag 2, each
 * written only when it is not empty. encodedSize applies the same emptiness checks as both encode
 * overloads, so the size it reports matches the bytes written. Decoding starts both fields empty
 * and fills them from whichever tags appear.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ForgotSkogdataPasswordRequestAdapter internal constructor(fieldEncoding: FieldEncoding, kc: KClass<ForgotSkogdataPasswordRequest>, syntax: Syntax) : ProtoAdapter<ForgotSkogdataPasswordRequest>(fieldEncoding, kc, "type.googleapis.com/common.ForgotSkogdataPasswordRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: ForgotSkogdataPasswordRequest): Int {
        var size = value.unknownFields().size
        if(value.email != "")size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
        if(value.orgNum != "")size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.orgNum)
        return size
    }

    override fun encode(writer: ProtoWriter, value: ForgotSkogdataPasswordRequest) {
        if(value.email != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
        if(value.orgNum != "")ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgNum)
        writer.writeBytes(value.unknownFields())
    }

    /**
     * Written back to front: the unknown bytes, then tag 2, then tag 1. This leaves the final
     * buffer in the same order as the forward overload.
     */
    override fun encode(writer: ReverseProtoWriter, value: ForgotSkogdataPasswordRequest) {
        writer.writeBytes(value.unknownFields())
        if(value.orgNum != "")ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orgNum)
        if(value.email != "")ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
    }

    override fun decode(reader: ProtoReader): ForgotSkogdataPasswordRequest {
        var email = ""
        var orgNum = ""
        // Tags may arrive in any order. A later duplicate of tag 1 or tag 2 replaces the earlier
        // one, and any other tag goes to unknownFields.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> email = ProtoAdapter.STRING.decode(reader)
                2 -> orgNum = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ForgotSkogdataPasswordRequest(
            email = email,
            orgNum = orgNum,
            unknownFields = unknownFields
        )
    }

  /**
   * Returns the same instance and leaves both strings as they are.
   */
  override fun redact(value: ForgotSkogdataPasswordRequest): ForgotSkogdataPasswordRequest = value
}
