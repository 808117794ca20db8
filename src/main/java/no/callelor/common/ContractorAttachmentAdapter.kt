/*
 * Converts ContractorAttachment messages to and from protobuf bytes as the message
 * common.PBContractorAttachment from db.proto, using fields 2, 3, 5, 6, 7 and 8. encodedSize and
 * the two encode overloads apply the same default test to each field, so the computed size matches
 * what either writer emits. The reverse-writer overload repeats the forward steps in mirrored
 * order. decode starts from all-default values, overwrites them as tags arrive, and builds one
 * message once the tag stream ends.
 */
package no.callelor.common

import java.time.Instant
import kotlin.reflect.KClass

class ContractorAttachmentAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<ContractorAttachment>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ContractorAttachment>(fieldEncoding, kotlinClass, "type.googleapis.com/common.PBContractorAttachment", syntax, null, "db.proto") {
    /**
     * A field at its proto3 default ("", null or okio.ByteString.EMPTY) is skipped. Both writers use the same
     * tests, and this size must match the bytes they emit.
     */
    override fun encodedSize(value: ContractorAttachment): Int {
        // The starting term comes from value.a(), the same object both encode overloads pass to
        // writer.a, so it is counted even when every field is at its default.
        var size = value.a().e()
        if (value.filename != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.filename)
        if (value.createdBy != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.createdBy)
        if (value.modified != null) size += com.squareup.wire.ProtoAdapter.q.a(5, value.modified)
        if (value.source != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.source)
        if (value.message != "") size += com.squareup.wire.ProtoAdapter.l_3.a(7, value.message)
        if (value.data_ != okio.ByteString.EMPTY) size += com.squareup.wire.ProtoAdapter.k.a(8, value.data_)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ContractorAttachment) {
        if (value.filename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.filename)
        if (value.createdBy != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.createdBy)
        if (value.modified != null) com.squareup.wire.ProtoAdapter.q.a(writer, 5, value.modified)
        if (value.source != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.source)
        if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.message)
        if (value.data_ != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 8, value.data_)
        writer.a(value.a())
    }

    /**
     * The steps mirror the forward overload, with value.a() first and then fields 8 down to 2,
     * because a ReverseProtoWriter fills its output from the end; a new field must go in the
     * mirrored position here as well as in the forward overload.
     */
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ContractorAttachment) {
        writer.a(value.a())
        if (value.data_ != okio.ByteString.EMPTY) com.squareup.wire.ProtoAdapter.k.a(writer, 8, value.data_)
        if (value.message != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.message)
        if (value.source != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.source)
        if (value.modified != null) com.squareup.wire.ProtoAdapter.q.a(writer, 5, value.modified)
        if (value.createdBy != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.createdBy)
        if (value.filename != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.filename)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ContractorAttachment {
        var filename: String = ""
        var createdBy: String = ""
        var modified: Instant? = null
        var source: String = ""
        var message: String = ""
        var data_: okio.ByteString = okio.ByteString.EMPTY
        // The token from reader.a() is held until the loop ends, then handed back to
        // reader.a(token) to produce the last constructor argument.
        val token: Long = reader.a()
        while (true) {
            val tag: Int = reader.b()
            // Tags 1 and 4, and any other number not listed, go to reader.a(tag) instead of
            // setting a field.
            when (tag) {
                -1 -> break
                // A tag seen more than once keeps the last value read; for example, tag-2 fields
                // "a" then "b" give filename "b".
                2 -> filename = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                3 -> createdBy = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                5 -> modified = com.squareup.wire.ProtoAdapter.q.a(reader) as Instant
                6 -> source = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                7 -> message = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                8 -> data_ = com.squareup.wire.ProtoAdapter.k.a(reader) as okio.ByteString
                else -> reader.a(tag)
            }
        }
        return ContractorAttachment(filename, createdBy, modified, source, message, data_, reader.a(token))
    }

  /**
   * No field is altered: the same instance that comes in is returned.
   */
  override fun redact(value: ContractorAttachment): ContractorAttachment = value
}
