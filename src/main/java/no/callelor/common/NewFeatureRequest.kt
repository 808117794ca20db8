/*
 * Immutable proto3 message holding two strings, collection and templateName, with value equality,
 * a hash cached in the base class and a string form. The base class receives the companion ADAPTER
 * at construction and uses it for encoding and decoding, so the fields declared here must match
 * what NewFeatureRequestAdapter reads and writes.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class NewFeatureRequest(
        val collection: String = "",
        val templateName: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<NewFeatureRequest, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NewFeatureRequest) return false
        // equals and hashCode must cover the same members; a new field has to be added here, in
        // hashCode, in toString and in the adapter.
        if (a() != other.a()) return false
        if (collection != other.collection) return false
        if (templateName != other.templateName) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class; 0 means not computed yet
        var result = super.hashCode
        // A hash that really comes out as 0 is never stored, so it is recomputed on every call;
        // e.g. a() hashing to 1 with both strings empty gives (1*37+0)*37+0 = 1369.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + collection.hashCode()
            result = result * 37 + templateName.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val arrayList = mutableListOf<kotlin.String>()
        arrayList += "collection=${b.a(collection)}"
        arrayList += "templateName=${b.a(templateName)}"
        return arrayList.joinToString(", ", "NewFeatureRequest{", "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: w<NewFeatureRequest> = NewFeatureRequestAdapter(f.LENGTH_DELIMITED, NewFeatureRequest::class, ag.PROTO_3)
    }

  /**
   * Always throws, so a changed copy has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
