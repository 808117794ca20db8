/*
 * Holds five text values for one line option as an immutable proto3 message and converts it to and
 * from the protobuf wire format through the Wire adapter in its companion. decode builds an
 * instance from tags 1 to 5. encode and encodedSize write it back and skip any field that is
 * empty. Bytes for tags the adapter doesn't know are kept in unknownFields, so they survive a
 * decode and encode round trip. equals, hashCode and copy all cover the same five fields plus
 * unknownFields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field defaults to the empty string, which is also what decode leaves in place when a tag
 * is absent, so after decoding a field that was never sent looks the same as one set empty.
 */
class ForwardedLoadLineOption(
    val lineId: String = "",
    val assortmentNumber: String = "",
    val assortmentName: String = "",
    val buyer: String = "",
    val connectedTradeOrderId: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ForwardedLoadLineOption, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * unknownFields are compared before the five text fields, so two options with identical text
     * but different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ForwardedLoadLineOption) return false
        if (unknownFields != other.unknownFields) return false
        if (lineId != other.lineId) return false
        if (assortmentNumber != other.assortmentNumber) return false
        if (assortmentName != other.assortmentName) return false
        if (buyer != other.buyer) return false
        if (connectedTradeOrderId != other.connectedTradeOrderId) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class; 0 means not computed yet.
        var result = super.hashCode
        // The hash starts from the unknownFields hash, then does h = h * 37 + hash of each field
        // in declaration order, wrapping on Int overflow. A result that happens to be 0 is never
        // treated as cached, so it is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + lineId.hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + assortmentName.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + connectedTradeOrderId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every field is listed even when empty, and each value goes through sanitize before it is
        // joined.
        result += """lineId=${sanitize(lineId)}"""
        result += """assortmentNumber=${sanitize(assortmentNumber)}"""
        result += """assortmentName=${sanitize(assortmentName)}"""
        result += """buyer=${sanitize(buyer)}"""
        result += """connectedTradeOrderId=${sanitize(connectedTradeOrderId)}"""
        return result.joinToString(prefix = "PBForwardedLoadLineOption{", separator = ", ", postfix = "}")
    }

    /**
     * Stands in for the missing builder: any argument left out keeps this instance's value,
     * including unknownFields.
     */
    fun copy(
        lineId: String = this.lineId,
        assortmentNumber: String = this.assortmentNumber,
        assortmentName: String = this.assortmentName,
        buyer: String = this.buyer,
        connectedTradeOrderId: String = this.connectedTradeOrderId,
        unknownFields: ByteString = this.unknownFields,
    ): ForwardedLoadLineOption = ForwardedLoadLineOption(lineId, assortmentNumber, assortmentName, buyer, connectedTradeOrderId, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a plain static field for Java callers, and the Message base
        // class receives it through the constructor.
        @JvmField
        val ADAPTER: ProtoAdapter<ForwardedLoadLineOption> = object : ProtoAdapter<ForwardedLoadLineOption>(
            FieldEncoding.LENGTH_DELIMITED, 
            ForwardedLoadLineOption::class, 
            "type.googleapis.com/mobile.PBForwardedLoadLineOption", 
            Syntax.PROTO_3, 
            null, 
            "mobile_viewmodels.proto"
        ) {
            override fun encodedSize(value: ForwardedLoadLineOption): Int {
                var result = value.unknownFields.size
                // Must count exactly the bytes encode writes: unknownFields plus, for each
                // non-empty field, its tag and length-prefixed text. A skipped field adds nothing.
                if (value.lineId != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.lineId)
                if (value.assortmentNumber != "") result += ProtoAdapter.STRING.encodedSizeWithTag(2, value.assortmentNumber)
                if (value.assortmentName != "") result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.assortmentName)
                if (value.buyer != "") result += ProtoAdapter.STRING.encodedSizeWithTag(4, value.buyer)
                if (value.connectedTradeOrderId != "") result += ProtoAdapter.STRING.encodedSizeWithTag(5, value.connectedTradeOrderId)
                return result
            }

            override fun encode(writer: ProtoWriter, value: ForwardedLoadLineOption) {
                if (value.lineId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lineId)
                if (value.assortmentNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.assortmentNumber)
                if (value.assortmentName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortmentName)
                if (value.buyer != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyer)
                if (value.connectedTradeOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.connectedTradeOrderId)
                // Unknown bytes are written after the known fields and unchanged, so a decoded
                // message re-encodes with them intact.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from last to first.
            override fun encode(writer: ReverseProtoWriter, value: ForwardedLoadLineOption) {
                // Written first because the reverse writer builds output from the end, so these
                // bytes land last and the result has the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.connectedTradeOrderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.connectedTradeOrderId)
                if (value.buyer != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyer)
                if (value.assortmentName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortmentName)
                if (value.assortmentNumber != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.assortmentNumber)
                if (value.lineId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lineId)
            }

            override fun decode(reader: ProtoReader): ForwardedLoadLineOption {
                var lineId: String = ""
                var assortmentNumber: String = ""
                var assortmentName: String = ""
                var buyer: String = ""
                var connectedTradeOrderId: String = ""
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields to
                // close this message's scope and collect any unknown bytes read in between.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 means the reader has reached the end of this message's bytes.
                    if (tag == -1) break
                    // If a tag appears more than once, the later value overwrites the earlier one.
                    when (tag) {
                        1 -> lineId = ProtoAdapter.STRING.decode(reader)
                        2 -> assortmentNumber = ProtoAdapter.STRING.decode(reader)
                        3 -> assortmentName = ProtoAdapter.STRING.decode(reader)
                        4 -> buyer = ProtoAdapter.STRING.decode(reader)
                        5 -> connectedTradeOrderId = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ForwardedLoadLineOption(
                    lineId = lineId,
                    assortmentNumber = assortmentNumber,
                    assortmentName = assortmentName,
                    buyer = buyer,
                    connectedTradeOrderId = connectedTradeOrderId,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction only drops unknownFields, and all five text fields are kept as they are.
            override fun redact(value: ForwardedLoadLineOption): ForwardedLoadLineOption = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
