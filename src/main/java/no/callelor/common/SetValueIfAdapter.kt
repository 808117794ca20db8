/*
 * Converts SetValueIf to and from protobuf bytes, writing the Condition as field 1 and the two
 * ItemValue results as fields 2 and 3, each only when non-null, with unknown fields kept at the
 * end. encodedSize must count exactly what encode writes, since Wire uses it as the length prefix
 * when this message is nested.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class SetValueIfAdapter(fieldEncoding: FieldEncoding, type: KClass<SetValueIf>, syntax: Syntax) : ProtoAdapter<SetValueIf>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBSetValueIf",
        syntax,

        null,
        "db.proto") {
    override fun encodedSize(value: SetValueIf): Int {
        var size = value.unknownFields().size
        // A set field whose own body is empty still costs 2 bytes: its tag and a zero length.
        if (value.ifValueIs != null) size += Condition.ADAPTER.encodedSizeWithTag(1, value.ifValueIs)
        if (value.thenSetValue != null) size += ItemValue.ADAPTER.encodedSizeWithTag(2, value.thenSetValue)
        if (value.elseSetValue != null) size += ItemValue.ADAPTER.encodedSizeWithTag(3, value.elseSetValue)
        return size
    }

    override fun encode(writer: ProtoWriter, value: SetValueIf) {
        if (value.ifValueIs != null) Condition.ADAPTER.encodeWithTag(writer, 1, value.ifValueIs)
        if (value.thenSetValue != null) ItemValue.ADAPTER.encodeWithTag(writer, 2, value.thenSetValue)
        if (value.elseSetValue != null) ItemValue.ADAPTER.encodeWithTag(writer, 3, value.elseSetValue)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: SetValueIf) {
        // The reverse writer builds output from the back, so the steps run in the opposite order
        // of the forward encode to give the same byte layout.
        writer.writeBytes(value.unknownFields())
        if (value.elseSetValue != null) ItemValue.ADAPTER.encodeWithTag(writer, 3, value.elseSetValue)
        if (value.thenSetValue != null) ItemValue.ADAPTER.encodeWithTag(writer, 2, value.thenSetValue)
        if (value.ifValueIs != null) Condition.ADAPTER.encodeWithTag(writer, 1, value.ifValueIs)
    }

    override fun decode(reader: ProtoReader): SetValueIf {
        var ifValueIs: Condition? = null
        var thenSetValue: ItemValue? = null
        var elseSetValue: ItemValue? = null
        // A repeated tag replaces the earlier value rather than merging, and absent tags leave the
        // field null.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            1 -> ifValueIs = Condition.ADAPTER.decode(reader)
            2 -> thenSetValue = ItemValue.ADAPTER.decode(reader)
            3 -> elseSetValue = ItemValue.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
        } }
        return SetValueIf(
                ifValueIs = ifValueIs,
                thenSetValue = thenSetValue,
                elseSetValue = elseSetValue,
                unknownFields = unknownFields
        )
    }

  /**
   * Returns the message as is, and nothing is stripped.
   */
  override fun redact(value: SetValueIf): SetValueIf = value
}
