/*
 * Reports a count of outstanding requests together with two string lists, urls and tags, plus the
 * unknownFields passed to the Wire Message base. Encoding runs through the shared ADAPTER, a
 * PBMapLoadingStateCallbackAdapter set up for proto3. equals, hashCode and toString read the
 * count, both stored lists and a(). newBuilder throws, so values come only from the constructor or
 * from decode.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapLoadingStateCallback(

    val outstandingRequestCount: Long = 0,
    urls: List<String> = emptyList(),
    tags: List<String> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapLoadingStateCallback, Nothing>(ADAPTER, unknownFields) {

    /**
     * Like tags below, this property stores b.a applied to the constructor argument under its
     * field name, and all other members read the stored list rather than the argument.
     */
    val urls: List<String> = b.a("urls", urls)

    val tags: List<String> = b.a("tags", tags)

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapLoadingStateCallback> = PBMapLoadingStateCallbackAdapter(
                    com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                    PBMapLoadingStateCallback::class,
                    com.squareup.wire.Syntax.PROTO_3
            )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMapLoadingStateCallback) return false
        if (a() != other.a()) return false
        if (outstandingRequestCount != other.outstandingRequestCount) return false
        if (urls != other.urls) return false
        if (tags != other.tags) return false
        return true
    }

    // The computed hash is cached in the inherited field a
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + outstandingRequestCount.hashCode()
            result = result * 37 + urls.hashCode()
            result = result * 37 + tags.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The count is always printed, even at 0, while each list appears only when non-empty. A
        // default instance therefore prints PBMapLoadingStateCallback{outstandingRequestCount=0}.
        result += """outstandingRequestCount=$outstandingRequestCount"""
        if (urls.isNotEmpty()) result += """urls=${b.a(urls)}"""
        if (tags.isNotEmpty()) result += """tags=${b.a(tags)}"""
        return result.joinToString(prefix = "PBMapLoadingStateCallback{", separator = ", ", postfix = "}")
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
