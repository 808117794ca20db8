/*
 * Serializes NewSmoothingFilterRequest as protobuf under the type URL for
 * common.NewSmoothingFilterRequest from db.proto. Each field is written only when it differs from
 * the empty-string default, and encodedSize applies the same tests so that it counts exactly what
 * the encode methods write. decode collects tags 1 to 3 into nullable locals and builds a message,
 * using defaults for tags that never appeared.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class NewSmoothingFilterRequestAdapter(fe: f, kc: KClass<NewSmoothingFilterRequest>, syntax: ag) : w<NewSmoothingFilterRequest>(fe, kc, "type.googleapis.com/common.NewSmoothingFilterRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: NewSmoothingFilterRequest): Int {
        var size = value.a().e()
        // Skipping empty strings follows the proto3 rule that defaults are not written; both
        // encode methods must make the same test.
        if (value.orgNum != "") size += l_3.a(1, value.orgNum)
        if (value.orderId != "") size += l_3.a(2, value.orderId)
        if (value.role != "") size += l_3.a(3, value.role)
        return size
    }

    override fun encode(writer: ab, value: NewSmoothingFilterRequest) {
        // The forward writer appends, so tags go out ascending, 1 to 3, before a().
        if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
        if (value.orderId != "") l_3.a(writer, 2, value.orderId)
        if (value.role != "") l_3.a(writer, 3, value.role)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then tags in descending order
    override fun encode(writer: ae, value: NewSmoothingFilterRequest) {
        // The reverse writer prepends, so writing a() first and the tags in descending order ends
        // with the same byte order as the forward encode.
        writer.a(value.a())
        if (value.role != "") l_3.a(writer, 3, value.role)
        if (value.orderId != "") l_3.a(writer, 2, value.orderId)
        if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
    }

    override fun decode(reader: V): NewSmoothingFilterRequest {
        var orgNum : kotlin.String? = null
        var orderId : kotlin.String? = null
        var role : kotlin.String? = null
        val token = reader.a()
        var tag = reader.b()
        // The loop ends when the tag is -1; a repeated tag keeps the last value read, and tags
        // other than 1 to 3 go to reader.a(tag).
        while (tag != -1) {
            when (tag) {
                1 -> orgNum = l_3.a(reader)
                2 -> orderId = l_3.a(reader)
                3 -> role = l_3.a(reader)
                else -> reader.a(tag)
            }
            tag = reader.b()
        }
        val unknownFields = reader.a(token)
        // null marks a field never seen and becomes "", the same value an omitted field had before
        // encoding.
        return NewSmoothingFilterRequest(orgNum ?: "", orderId ?: "", role ?: "",
                unknownFields)
    }

  /**
   * Returns the same instance; no field is cleared.
   */
  override fun redact(value: NewSmoothingFilterRequest): NewSmoothingFilterRequest = value
}
