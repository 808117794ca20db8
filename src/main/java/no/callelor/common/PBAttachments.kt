/*
 * Groups a parentFeatureId string, a collection string, a canCreate flag and a list of
 * AttachmentSlim entries into an immutable proto3 message. Serialisation goes through the
 * PBAttachmentsAdapter held in the companion's ADAPTER. The list reaches its property only by way
 * of immutableCopyOf. Equality and the cached hash compare that list element by element, together
 * with the other fields and any unknown fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBAttachments(
    val parentFeatureId: String = "",
    val collection: String = "",
    val canCreate: Boolean = false,
    slimAttachments: List<AttachmentSlim> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PBAttachments, Nothing>(ADAPTER, unknownFields) {

    /**
     * The constructor parameter is not itself a property; only this wrapped list is exposed and
     * used by equals, hashCode and toString.
     */
    val slimAttachments: List<AttachmentSlim> = immutableCopyOf("slimAttachments", slimAttachments)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBAttachments) return false
        if (unknownFields != other.unknownFields) return false
        if (parentFeatureId != other.parentFeatureId) return false
        if (collection != other.collection) return false
        if (canCreate != other.canCreate) return false
        if (slimAttachments != other.slimAttachments) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + parentFeatureId.hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + canCreate.hashCode()
            result = result * 37 + slimAttachments.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """parentFeatureId=${sanitize(parentFeatureId)}"""
        result += """collection=${sanitize(collection)}"""
        result += """canCreate=$canCreate"""
        // An empty list is left out of the text, whereas canCreate is printed even when it is
        // false.
        if (slimAttachments.isNotEmpty()) result += """slimAttachments=$slimAttachments"""
        return result.joinToString(prefix = "PBAttachments{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L
        
        @JvmField
        val ADAPTER : ProtoAdapter<PBAttachments> = PBAttachmentsAdapter(FieldEncoding.LENGTH_DELIMITED, PBAttachments::class, Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
