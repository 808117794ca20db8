/*
 * Converts NewFeatureRequest to and from protobuf bytes under the type URL for
 * common.NewFeatureRequest, declared in db.proto. encodedSize must count exactly the fields that
 * both encode methods write, and the reverse encode writes the same fields in mirror order. decode
 * rebuilds a message from tags 1 and 2 and passes every other tag on to the reader.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class NewFeatureRequestAdapter(fe: f, kc: KClass<NewFeatureRequest>, syntax: ag)
    : w<NewFeatureRequest>(fe, kc, "type.googleapis.com/common.NewFeatureRequest", syntax, null, "db.proto") {
    override fun encodedSize(value: NewFeatureRequest): Int {
        var size = value.a().e()
        // An empty string is the proto3 default and is not written, so it adds nothing to the
        // size.
        if (value.collection != "") size += l_3.a(1, value.collection)
        if (value.templateName != "") size += l_3.a(2, value.templateName)
        return size
    }

    override fun encode(writer: ab, value: NewFeatureRequest) {
        if (value.collection != "") l_3.a(writer, 1, value.collection)
        if (value.templateName != "") l_3.a(writer, 2, value.templateName)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then tags in descending order
    override fun encode(writer: ae, value: NewFeatureRequest) {
        // The reverse writer fills its buffer from the end, so this order gives the same bytes as
        // the forward encode: tag 1, tag 2, then a().
        writer.a(value.a())
        if (value.templateName != "") l_3.a(writer, 2, value.templateName)
        if (value.collection != "") l_3.a(writer, 1, value.collection)
    }

    override fun decode(reader: V): NewFeatureRequest {
        var collection: kotlin.String? = null
        var templateName: kotlin.String? = null
        val token = reader.a()
        var tag = reader.b()
        // Tags may arrive in any order; a repeated tag overwrites the earlier value, and any tag
        // other than 1 or 2 goes to reader.a(tag).
        while (tag != -1) {
            when (tag) {
                1 -> collection = l_3.a(reader)
                2 -> templateName = l_3.a(reader)
                else -> reader.a(tag)
            }
            tag = reader.b()
        }
        val unknownFields = reader.a(token)
        // A field that never appeared falls back to "", so a message with empty strings survives
        // an encode and decode round trip equal to itself.
        return NewFeatureRequest(collection ?: "", templateName ?: "",
                unknownFields)
    }

  override fun redact(value: NewFeatureRequest): NewFeatureRequest = value
}
