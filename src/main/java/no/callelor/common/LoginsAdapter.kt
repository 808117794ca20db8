/*
 * Converts Logins to and from protobuf bytes. Each Login is written as a separate field-1 entry,
 * and unknown fields are kept verbatim after them.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class LoginsAdapter(fieldEncoding: FieldEncoding, type: KClass<Logins>, syntax: Syntax) : ProtoAdapter<Logins>(
        fieldEncoding,
        type,
        "type.googleapis.com/common.PBSdLogins",
        syntax,

        null,
        "db.proto") {
    override fun encodedSize(value: Logins): Int {
        var size = value.unknownFields().size
        // Each entry costs its tag byte, a length varint and its body, so two logins of 5 bytes
        // each add 2 × (1 + 1 + 5) = 14.
        size += Login.ADAPTER.asRepeated().encodedSizeWithTag(1, value.logins)
        return size
    }

    override fun encode(writer: ProtoWriter, value: Logins) {
        Login.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.logins)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: Logins) {
        // The reverse writer prepends, so unknown fields go first here to end up last in the
        // output, matching the forward encode.
        writer.writeBytes(value.unknownFields())
        Login.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.logins)
    }

    override fun decode(reader: ProtoReader): Logins {
        val logins = mutableListOf<Login>()
        val unknownFields = reader.forEachTag { tag -> when (tag) {
            // Every field-1 occurrence appends, so entries keep their wire order.
            1 -> logins += Login.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
        } }
        return Logins(logins, unknownFields)
    }

  override fun redact(value: Logins): Logins = value
}
