/*
 * Reports one collection's sync result as a protobuf message: the collection name, two Long
 * counters and two lists of ids, plus unknownFields for unrecognised tags. Nothing in the class
 * ties numUpdates to updatedIds.size or numDeletes to deletedIds.size, so the counts and the lists
 * can disagree. Both lists are stored through immutableCopyOf. Equality, the cached hash and
 * toString all take every field into account, and ADAPTER handles the wire format.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PBSyncCollectionUpdate(
        val collectionName: String = "",
        val numUpdates: Long = 0L,
        val numDeletes: Long = 0L,
        updatedIds: List<String> = emptyList(),
        deletedIds: List<String> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBSyncCollectionUpdate, Nothing>(ADAPTER, unknownFields) {
    /**
     * Duplicate ids are kept as given; nothing here removes them or checks them against
     * deletedIds.
     */
    val updatedIds: List<String> = immutableCopyOf("updatedIds", updatedIds)

    val deletedIds: List<String> = immutableCopyOf("deletedIds", deletedIds)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBSyncCollectionUpdate) return false
        if (unknownFields() != other.unknownFields()) return false
        if (collectionName != other.collectionName) return false
        if (numUpdates != other.numUpdates) return false
        if (numDeletes != other.numDeletes) return false
        if (updatedIds != other.updatedIds) return false
        if (deletedIds != other.deletedIds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Fields are folded in declaration order with multiplier 37, so reordering these lines
        // changes the hash but never equality.
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + collectionName.hashCode()
            result = result * 37 + numUpdates.hashCode()
            result = result * 37 + numDeletes.hashCode()
            result = result * 37 + updatedIds.hashCode()
            result = result * 37 + deletedIds.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The name and counters always print, so an all-default instance shows collectionName=,
        // numUpdates=0, numDeletes=0, with both empty lists left out.
        result += """collectionName=${sanitize(collectionName)}"""
        result += """numUpdates=$numUpdates"""
        result += """numDeletes=$numDeletes"""
        if (updatedIds.isNotEmpty()) result += """updatedIds=${sanitize(updatedIds)}"""
        if (deletedIds.isNotEmpty()) result += """deletedIds=${sanitize(deletedIds)}"""
        return result.joinToString(", ", "PBSyncCollectionUpdate{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PBSyncCollectionUpdate> = PBSyncCollectionUpdateAdapter(FieldEncoding.LENGTH_DELIMITED, PBSyncCollectionUpdate::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
