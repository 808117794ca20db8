/*
 * Converts ProductionStatusResponse to and from protobuf bytes. Both encode paths write only the
 * true flags and the unknown bytes, and decode restores false for any flag that is missing.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ProductionStatusResponseAdapter internal constructor(
        fieldEncoding: FieldEncoding,
        messageType: KClass<ProductionStatusResponse>,
        syntax: Syntax)
    : ProtoAdapter<ProductionStatusResponse>(fieldEncoding, messageType, "type.googleapis.com/common.PBProductionStatusResponse", syntax, null, "db.proto") {

    /**
     * With both flags true the result is 4 bytes plus the unknown fields: each key is one byte (8
     * for tag 1, 16 for tag 2) followed by one value byte.
     */
    override fun encodedSize(value: ProductionStatusResponse): Int {
        var result = value.unknownFields.size
        result += if (value.noProduction) ProtoAdapter.BOOL.encodedSizeWithTag(1, value.noProduction) else 0
        result += if (value.noForwarding) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.noForwarding) else 0
        return result
    }

    override fun encode(writer: ProtoWriter, value: ProductionStatusResponse) {
        if (value.noProduction) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.noProduction)
        if (value.noForwarding) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.noForwarding)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * Unknown bytes first and then tag 2 before tag 1, so the result comes out in the same order
     * as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: ProductionStatusResponse) {
        // The reverse writer takes the fields last to first.
        writer.writeBytes(value.unknownFields)
        if (value.noForwarding) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.noForwarding)
        if (value.noProduction) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.noProduction)
    }

    /**
     * A flag repeated on the wire keeps its last value. Other tags are kept as unknown bytes and
     * are written again on encode.
     */
    override fun decode(reader: ProtoReader): ProductionStatusResponse {
        var noProduction = false
        var noForwarding = false
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            when (tag) {
                1 -> noProduction = ProtoAdapter.BOOL.decode(reader)
                2 -> noForwarding = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ProductionStatusResponse(
                noProduction = noProduction,
                noForwarding = noForwarding,
                unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

  /**
   * Returns the same instance, since neither flag is removed or masked.
   */
  override fun redact(value: ProductionStatusResponse): ProductionStatusResponse = value
}
