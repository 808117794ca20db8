/*
 * Holds a collection name and a list of URLs as a proto3 message encoded through ADAPTER. equals,
 * hashCode and toString work from both fields plus the value returned by a(). newBuilder always
 * throws, so a changed copy has to be made through the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigMapLayerCacheWarmupUrls(
    val collection: String = "",
    urls: List<String> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMapLayerCacheWarmupUrls, Nothing>(ADAPTER, unknownFields) {

    val urls: List<String> = b.a("urls", urls)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapLayerCacheWarmupUrls) return false
        if (a() != other.a()) return false
        if (this.collection != other.collection) return false
        if (this.urls != other.urls) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not yet computed
        var result = super.hashCode
        // With a() hashing to 5, collection to 2 and urls to 3, the result is (5*37+2)*37+3 =
        // 6922; a hash that comes out as 0 is recomputed on every call.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + this.collection.hashCode()
            result = result * 37 + urls.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        parts += "collection=" + b.a(this.collection)
        // The collection entry is always printed, even when empty, while urls appears only if the
        // list has elements.
        if (urls.isNotEmpty()) parts += "urls=" + b.a(urls)
        return parts.joinToString(prefix = "ConfigMapLayerCacheWarmupUrls{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapLayerCacheWarmupUrls> = ConfigMapLayerCacheWarmupUrlsAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigMapLayerCacheWarmupUrls::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
