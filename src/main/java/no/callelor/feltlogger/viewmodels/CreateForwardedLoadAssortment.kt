/*
 * Holds one assortment line as a proto3 message with two string fields, both defaulting to empty.
 * Equality, hashing and toString all read those same two fields, and
 * CreateForwardedLoadAssortmentAdapter, held in ADAPTER, does the wire encoding and decoding.
 * Instances come only from the constructor, since newBuilder always throws.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import okio.ByteString as f_2

class CreateForwardedLoadAssortment(
        val assortmentNumber: String = "",
        val lineId: String = "",
        unknownFields: f_2 = okio.ByteString.EMPTY) : com.squareup.wire.Message<CreateForwardedLoadAssortment, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateForwardedLoadAssortment) return false
        // Messages whose a() values differ are unequal even when both named fields match.
        if (a() != other.a()) return false
        if (assortmentNumber != other.assortmentNumber) return false
        if (lineId != other.lineId) return false
        return true
    }


    /**
     * The hash is cached in super.hashCode, and 0 means not yet computed, so a hash that is really 0 is
     * recomputed on every call. Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + lineId.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = ArrayList<String>()
        // Both fields are printed even when empty, unlike the list field in
        // CreateForwardedLoadRequest.toString.
        builder += "assortmentNumber=${com.squareup.wire.internal.sanitize(assortmentNumber)}"
        builder += "lineId=${com.squareup.wire.internal.sanitize(lineId)}"
        return builder.joinToString(prefix = "PBCreateForwardedLoadAssortment{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<CreateForwardedLoadAssortment> = CreateForwardedLoadAssortmentAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                CreateForwardedLoadAssortment::class, com.squareup.wire.Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
