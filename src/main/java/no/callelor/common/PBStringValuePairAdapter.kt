/*
 * Encodes and decodes PBStringValuePair, writing Key at tag 1 and Value at tag 2 only when they
 * are non-empty, and appending unknown bytes last. encodedSize, both encoders and decode must
 * apply the same tags and skip rules. Otherwise a size computed ahead of writing would not match
 * the bytes produced.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBStringValuePairAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<PBStringValuePair>, syntax: Syntax) : ProtoAdapter<PBStringValuePair>(fieldEncoding, type, "type.googleapis.com/common.PBStringValuePair", syntax, null, "db.proto") {
    override fun encodedSize(value: PBStringValuePair): Int {
        var size = value.unknownFields().size
        if (value.Key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Key)
        // For example, Key "k" with an empty Value gives 1 tag byte, 1 length byte and 1 data
        // byte, 3 in all, plus the unknown bytes.
        if (value.Value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Value)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBStringValuePair) {
        if (value.Key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Key)
        if (value.Value != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Value)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: PBStringValuePair) {
        writer.writeBytes(value.unknownFields())
        // Fields are written in descending tag order because each write lands before the previous
        // one, which leaves Key first in the finished bytes.
        if (value.Value != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Value)
        if (value.Key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Key)
    }

    override fun decode(reader: ProtoReader): PBStringValuePair {
        var key: String = ""
        var value: String = ""
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                1 -> key = ProtoAdapter.STRING.decode(reader)
                2 -> value = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return PBStringValuePair(
                Key = key,
                Value = value,
                unknownFields = unknownFields
        )
    }

  override fun redact(value: PBStringValuePair): PBStringValuePair = value
}
