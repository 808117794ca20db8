/*
 * Holds a rule made of a double maxArea and an int count, and converts it to and from protobuf
 * bytes through the companion ADAPTER, which the Message base class receives on construction.
 * Encoding skips fields equal to zero and appends unknownFields last. Decoding starts both fields
 * at zero, so a zero field reads back the same whether it was written or not. Tags other than 1
 * and 2 are kept in unknownFields and written again on encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ConfigControlCountRule(
        val maxArea : Double=0.0,
        val count: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigControlCountRule, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigControlCountRule> = object : ProtoAdapter<ConfigControlCountRule>(
                FieldEncoding.LENGTH_DELIMITED,
                ConfigControlCountRule::class,
                null,
                Syntax.PROTO_3
        ) {
      override fun redact(value: ConfigControlCountRule): ConfigControlCountRule = value



            // Has to match encode byte for byte: maxArea 2.5 adds 9 (one tag byte plus 8) and
            // count 5 adds 2, so the total is 11 with no unknown fields; a negative count is a
            // 10-byte varint and adds 11.
            override fun encodedSize(value: ConfigControlCountRule): Int {
                var size = value.unknownFields.size
                // A -0.0 compares equal to 0.0 here, so it is skipped and decodes as 0.0.
                if(value.maxArea != 0.0)
                    size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.maxArea)
                if(value.count != 0)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConfigControlCountRule) {
                if(value.maxArea != 0.0)
                    ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.maxArea)
                if(value.count != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in reverse order to
            // yield the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ConfigControlCountRule) {
                writer.writeBytes(value.unknownFields)
                if(value.count != 0)
                    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count)
                if(value.maxArea != 0.0)
                    ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.maxArea)
            }

            override fun decode(reader: ProtoReader): ConfigControlCountRule {

                var maxArea = 0.0
                var count = 0
                val token = reader.beginMessage()
                var i = reader.nextTag()
                while(i != -1) {
                    when(i) {
                        1 -> maxArea = ProtoAdapter.DOUBLE.decode(reader)
                        2 -> count = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(i)
                    }
                    i = reader.nextTag()
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ConfigControlCountRule(maxArea, count, unknownFields)

            }
        }

        private const val serialVersionUID = 0L
    }

    // Builders are not generated for these messages.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other:Any?):Boolean {
        if(other === this)
            return true
        if( other !is ConfigControlCountRule )
            return false
        if(unknownFields != other.unknownFields)
            return false
        if(maxArea != other.maxArea)
            return false
        if(count != other.count)
            return false
        return true
    }


    override fun hashCode(): Int {
        var result = super.hashCode
        // Caches the result in the base class; a computed 0 is never stored and is worked out
        // again on each call.
        if(result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + maxArea.hashCode()
            result = result * 37 + count.hashCode()
            super.hashCode = result
        }

        return result
    }


    override fun toString(): String {

        val arrayList = ArrayList<String>()
        arrayList.add("maxArea=$maxArea")
        arrayList.add("count=$count")
        return arrayList.joinToString(separator = ", ", prefix = "ConfigControlCountRule{", postfix = "}")
    }
}
