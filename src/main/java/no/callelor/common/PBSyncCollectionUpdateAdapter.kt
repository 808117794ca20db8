/*
 * Converts PBSyncCollectionUpdate to and from wire bytes: collectionName at tag 1, the counters at
 * tags 2 and 3, updatedIds and deletedIds as repeated tags 4 and 5, then the unknown bytes. An
 * empty name and zero counters are skipped and read back as defaults, so a zero count and an
 * absent one decode the same. encodedSize, the two encoders and decode share one tag layout.
 * Changing a tag or adapter in one place but not the others would make sizes wrong or data
 * unreadable.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

// The counters (tags 2 and 3) go through the library's 64-bit integer adapter f_2.
class PBSyncCollectionUpdateAdapter internal constructor(fieldEncoding: FieldEncoding, type: KClass<PBSyncCollectionUpdate>, syntax: Syntax) : ProtoAdapter<PBSyncCollectionUpdate>(fieldEncoding, type, "type.googleapis.com/common.PBSyncCollectionUpdate", syntax, null, "db.proto") {
    override fun encodedSize(value: PBSyncCollectionUpdate): Int {
        var size = value.unknownFields().size
        if (value.collectionName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collectionName)
        // The counters use the same f_2 adapter here, in both encoders and in decode, so the size
        // counted matches the bytes written and read.
        if (value.numUpdates != 0L) size += ProtoAdapter.f_2.encodedSizeWithTag(2, value.numUpdates)
        if (value.numDeletes != 0L) size += ProtoAdapter.f_2.encodedSizeWithTag(3, value.numDeletes)
        // Repeated sizes are added unconditionally because an empty list contributes 0 bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.updatedIds)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.deletedIds)
        return size
    }

    override fun encode(writer: ProtoWriter, value: PBSyncCollectionUpdate) {
        if (value.collectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionName)
        if (value.numUpdates != 0L) ProtoAdapter.f_2.encodeWithTag(writer, 2, value.numUpdates)
        if (value.numDeletes != 0L) ProtoAdapter.f_2.encodeWithTag(writer, 3, value.numDeletes)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.updatedIds)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.deletedIds)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: PBSyncCollectionUpdate) {
        writer.writeBytes(value.unknownFields())
        // The order is the reverse of the forward encoder, last tag first, because the reverse
        // writer prepends; the finished bytes then match the forward layout.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.deletedIds)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.updatedIds)
        if (value.numDeletes != 0L) ProtoAdapter.f_2.encodeWithTag(writer, 3, value.numDeletes)
        if (value.numUpdates != 0L) ProtoAdapter.f_2.encodeWithTag(writer, 2, value.numUpdates)
        if (value.collectionName != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionName)
    }

    override fun decode(reader: ProtoReader): PBSyncCollectionUpdate {
        var collectionName: String = ""
        var numUpdates: Long = 0L
        var numDeletes: Long = 0L
        val updatedIds = mutableListOf<String>()
        val deletedIds = mutableListOf<String>()
        // forEachTag returns the bytes skipped by readUnknownField, which become the message's
        // unknownFields and are written out again on encode.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> collectionName = ProtoAdapter.STRING.decode(reader)
                2 -> numUpdates = ProtoAdapter.f_2.decode(reader)
                3 -> numDeletes = ProtoAdapter.f_2.decode(reader)
                // Ids with tag 4 or 5 can arrive interleaved; each is appended to its own list in
                // arrival order.
                4 -> updatedIds.add(ProtoAdapter.STRING.decode(reader))
                5 -> deletedIds.add(ProtoAdapter.STRING.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        return PBSyncCollectionUpdate(
                collectionName = collectionName,
                numUpdates = numUpdates,
                numDeletes = numDeletes,
                updatedIds = updatedIds,
                deletedIds = deletedIds,
                unknownFields = unknownFields
        )
    }

  override fun redact(value: PBSyncCollectionUpdate): PBSyncCollectionUpdate = value
}
