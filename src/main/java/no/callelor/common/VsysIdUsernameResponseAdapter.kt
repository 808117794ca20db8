/*
 * Writes and reads VsysIdUsernameResponse as protobuf, with the username in field 1 handled by
 * ProtoAdapter.l_3. An empty username is left out of the size and of both encode paths. Decoding
 * skips every tag except 1 and wraps what reader.a(token) returns as the message's unknown fields.
 * Redaction returns the input unchanged.
 */
package no.callelor.common

import kotlin.reflect.KClass

class VsysIdUsernameResponseAdapter internal constructor(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    type: KClass<VsysIdUsernameResponse>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<VsysIdUsernameResponse>(
    fieldEncoding,
    type,
    "type.googleapis.com/common.VsysIDUsernameResponse",
    syntax,
    null,
    "db.proto"
) {

    /**
     * This must skip exactly the empty username that encode skips, or the computed length would
     * not match the bytes actually written.
     */
    override fun encodedSize(value: VsysIdUsernameResponse): Int {
        var size = value.a().e()
        if (value.username != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.username)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: VsysIdUsernameResponse) {
        if (value.username != "") com.squareup.wire.ProtoAdapter.l_3.a(
            writer,
            1,
            value.username
        )
        writer.a(value.a())
    }

    // The reverse writer gets the unknown fields first.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: VsysIdUsernameResponse) {
        writer.a(value.a())
        if (value.username != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.username)
    }

    /**
     * A missing field 1 leaves username empty, and if field 1 appears twice the later value
     * replaces the earlier one.
     */
    override fun decode(reader: com.squareup.wire.ProtoReader): VsysIdUsernameResponse {
        var username: String = ""
        val token = reader.a()
        while (true) {
            val tag = reader.b()
            if (tag == -1) break
            when (tag) {
                1 -> username = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                else -> reader.a(tag)
            }
        }
        val bytes = reader.a(token)
        return VsysIdUsernameResponse(username, unknownFields = bytes)
    }

  override fun redact(value: VsysIdUsernameResponse): VsysIdUsernameResponse = value
}
