/*
 * Models one map layer's configuration as an immutable proto3 message built on the Wire runtime,
 * with ConfigMapLayerAdapter supplied as its ADAPTER for reading and writing the wire format.
 * Plain fields are stored straight from the constructor, while the three list fields are passed
 * through b.a first. equals, hashCode and toString all read the same stored values. hashCode keeps
 * its result in the inherited hashCode slot, and newBuilder always throws, so the constructor is
 * the only way to build or change a value.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * The non-null scalar defaults are proto3 zero values, and nullable parameters default to null.
 * unknownFields goes to the Message superclass together with ADAPTER, so each instance carries the
 * shared adapter.
 */
class ConfigMapLayer (val alias: String = "",
                      bodyreplacements: List<no.callelor.common.ConfigMapLayerBodyReplacement> = listOf(),
                      cachewarmupurls: List<no.callelor.common.ConfigMapLayerCacheWarmupUrls> = listOf(),
                      val defaultopacity: Double? = null,
                      val hidefromlayerlist: Boolean = false,
                      val keepInBackgroundMap: Boolean = false,
                      val minscale: Double = 0.0,
                      val minopacity: Double? = null,
                      val identifyDisabled: Boolean? = null,
                      val layerid: String = "",
                      val minLevel: Long? = null,
                      val name: String = "",
                      val rendering: no.callelor.common.ConfigMapLayerRendering? = null,
                      val type: String = "",
                      val preview: String = "",
                      val url: String = "",
                      val statusUrl: String = "",
                      val hidden: Boolean = false,
                      val section: Long = 0L,
                      val cacheExpirationDays: Long = 0L,
                      translations: List<MapLayerTranslation> = listOf(),
                      val environmentCheck: no.callelor.common.ConfigMapLayerEnvironmentCheck? = null,
                      unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ConfigMapLayer, Nothing>(ADAPTER, unknownFields) {

    // The list parameters are not vals; these properties hold what b.a returns for each field
    // name, and every other member reads these properties rather than the raw arguments.
    val bodyreplacements: List<no.callelor.common.ConfigMapLayerBodyReplacement> = b.a("bodyreplacements", bodyreplacements)

    val cachewarmupurls: List<no.callelor.common.ConfigMapLayerCacheWarmupUrls> = b.a("cachewarmupurls", cachewarmupurls)

    val translations: List<MapLayerTranslation> = b.a("translations", translations)

    override fun equals(other: Any?): Boolean {
        // The identity check returns early, then the type check rules out null and other classes
        // before any field is read.
        if (other === this) return true
        if (other !is no.callelor.common.ConfigMapLayer) return false
        // Fields are compared in declaration order after a(), and the first mismatch returns
        // false, so later fields are never compared.
        if (a() != other.a()) return false
        if (alias != other.alias) return false
        if (bodyreplacements != other.bodyreplacements) return false
        if (cachewarmupurls != other.cachewarmupurls) return false
        // For nullable fields, null equals only null, and a set value never equals an unset one.
        if (defaultopacity != other.defaultopacity) return false
        if (hidefromlayerlist != other.hidefromlayerlist) return false
        if (keepInBackgroundMap != other.keepInBackgroundMap) return false
        if (minscale != other.minscale) return false
        if (minopacity != other.minopacity) return false
        if (identifyDisabled != other.identifyDisabled) return false
        if (layerid != other.layerid) return false
        if (minLevel != other.minLevel) return false
        if (name != other.name) return false
        if (rendering != other.rendering) return false
        if (type != other.type) return false
        if (preview != other.preview) return false
        if (url != other.url) return false
        if (statusUrl != other.statusUrl) return false
        if (hidden != other.hidden) return false
        if (section != other.section) return false
        if (cacheExpirationDays != other.cacheExpirationDays) return false
        if (translations != other.translations) return false
        if (environmentCheck != other.environmentCheck) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is stored in super.hashCode after the first call and a stored 0 means "not yet
        // computed", so a hash that works out to exactly 0 is recomputed on every call. Fields are
        // immutable, so the stored value stays valid.
        var result = super.hashCode
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, so
            // field order matters. For example, with 0 from a() and 5 from alias, the value is 5;
            // a list hash of 1 then gives 5*37+1 = 186. Int overflow wraps silently.
            result = a().hashCode()
            result = result * 37 + alias.hashCode()
            result = result * 37 + bodyreplacements.hashCode()
            result = result * 37 + cachewarmupurls.hashCode()
            // An unset nullable field adds 0, the same as a set value whose hash is 0; equals
            // still tells the two apart.
            result = result * 37 + (defaultopacity?.hashCode() ?: 0)
            result = result * 37 + hidefromlayerlist.hashCode()
            result = result * 37 + keepInBackgroundMap.hashCode()
            result = result * 37 + minscale.hashCode()
            result = result * 37 + (minopacity?.hashCode() ?: 0)
            result = result * 37 + (identifyDisabled?.hashCode() ?: 0)
            result = result * 37 + layerid.hashCode()
            result = result * 37 + (minLevel?.hashCode() ?: 0)
            result = result * 37 + name.hashCode()
            result = result * 37 + (rendering?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + preview.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + statusUrl.hashCode()
            result = result * 37 + hidden.hashCode()
            result = result * 37 + section.hashCode()
            result = result * 37 + cacheExpirationDays.hashCode()
            result = result * 37 + translations.hashCode()
            result = result * 37 + (environmentCheck?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Strings and non-null scalars are always listed. Lists appear only when non-empty and
        // nullable fields only when non-null, so unset optional fields leave no trace in the
        // output.
        val result = mutableListOf<String>()
        // String fields pass through b.a before printing, while other values use their own
        // toString.
        result += """alias=${b.a(alias)}"""
        if (bodyreplacements.isNotEmpty()) result += """bodyreplacements=$bodyreplacements"""
        if (cachewarmupurls.isNotEmpty()) result += """cachewarmupurls=$cachewarmupurls"""
        if (defaultopacity != null) result += """defaultopacity=$defaultopacity"""
        result += """hidefromlayerlist=$hidefromlayerlist"""
        result += """keepInBackgroundMap=$keepInBackgroundMap"""
        result += """minscale=$minscale"""
        if (minopacity != null) result += """minopacity=$minopacity"""
        if (identifyDisabled != null) result += """identifyDisabled=$identifyDisabled"""
        result += """layerid=${b.a(layerid)}"""
        if (minLevel != null) result += """minLevel=$minLevel"""
        result += """name=${b.a(name)}"""
        if (rendering != null) result += """rendering=$rendering"""
        result += """type=${b.a(type)}"""
        result += """preview=${b.a(preview)}"""
        result += """url=${b.a(url)}"""
        result += """statusUrl=${b.a(statusUrl)}"""
        result += """hidden=$hidden"""
        result += """section=$section"""
        result += """cacheExpirationDays=$cacheExpirationDays"""
        if (translations.isNotEmpty()) result += """translations=$translations"""
        if (environmentCheck != null) result += """environmentCheck=$environmentCheck"""
        // Parts are joined with a comma and a space inside a braced prefix, so ["x=1", "y=2"]
        // becomes ConfigMapLayer{x=1, y=2}.
        return result.joinToString(prefix = """ConfigMapLayer{""", separator = """, """, postfix = """}""")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<no.callelor.common.ConfigMapLayer> = no.callelor.common.ConfigMapLayerAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, no.callelor.common.ConfigMapLayer::class, com.squareup.wire.Syntax.PROTO_3)

        /**
         * Pins the Java serialization version of the class to a fixed value of 0.
         */
        private const val serialVersionUID: Long = 0L
    }

  // Always throws, so to change a field, call the constructor again with the wanted named
  // arguments.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
