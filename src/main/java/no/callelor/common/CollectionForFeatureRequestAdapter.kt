/*
 * Sizes, encodes and decodes CollectionForFeatureRequest messages with two string fields under
 * tags 1 and 2, registered under the db.proto type URL. All four methods follow one rule: a field
 * holding the empty string is never sized or written. Because decode starts each field at the
 * empty string, an absent field and an empty one read back the same.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class CollectionForFeatureRequestAdapter(enc: f, src: KClass<CollectionForFeatureRequest>, syn: ag) : w<CollectionForFeatureRequest>(enc, src, "type.googleapis.com/common.CollectionForFeatureRequest", syn, null, "db.proto") {

    // Encoded size; empty strings are left out
    override fun encodedSize(value: CollectionForFeatureRequest): Int {
        var tSize = value.a().e()
        if (value.feature != "") tSize += l_3.a(1, value.feature)
        if (value.orgNum != "") tSize += l_3.a(2, value.orgNum)
        return tSize
    }

    // Writes the fields in tag order, then the unknown fields
    override fun encode(writer: ab, value: CollectionForFeatureRequest) {
        if (value.feature != "") l_3.a(writer, 1, value.feature)
        if (value.orgNum != "") l_3.a(writer, 2, value.orgNum)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields from the last tag down
    override fun encode(writer: ae, value: CollectionForFeatureRequest) {
        writer.a(value.a())
        if (value.orgNum != "") l_3.a(writer, 2, value.orgNum)
        if (value.feature != "") l_3.a(writer, 1, value.feature)
    }

    // Reads tags until the end of the message
    override fun decode(reader: V): CollectionForFeatureRequest {
        // reader.a() is called before any tag is read, and its result is passed back to reader.a
        // only after the loop ends, so both calls must stay outside the loop.
        val unknownFields = reader.a();
        var collectionKey: String = ""
        var orgNum: String = ""
        while (true) {
            val nextTag = reader.b()
            if (nextTag == -1) break
            when (nextTag) {
                // Tag 1 is stored in collectionKey, which becomes the constructor's first argument
                // (feature); if a tag repeats, the later value overwrites the earlier one.
                1 -> collectionKey = l_3.a(reader)
                2 -> orgNum = l_3.a(reader)
                else -> reader.a(nextTag)
            }
        }
        return CollectionForFeatureRequest(collectionKey, orgNum, reader.a(unknownFields))
    }


  override fun redact(value: CollectionForFeatureRequest): CollectionForFeatureRequest = value
}
