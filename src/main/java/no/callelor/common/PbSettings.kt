/*
 * Wraps a single list of Setting values in an immutable proto3 message with value semantics.
 * equals, hashCode and toString depend only on that list and on a(). Encoding goes through the
 * companion ADAPTER, which is passed to the Wire Message superclass. newBuilder always throws, so
 * a changed list needs a new instance.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f

class PbSettings(
        settings: List<Setting> = kotlin.collections.emptyList(),
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PbSettings, Nothing>(Companion.ADAPTER, unknownFields) {
    // Immutable copy of the given list
    val settings: List<Setting> = b.a("settings", settings)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is PbSettings
                && a() == other.a()
                && settings == other.settings
    }

    /**
     * Hash is cached in super.hashCode, with 0 meaning not yet computed. A hash that really is 0 is
     * recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // An empty settings list hashes to 1, so a default instance hashes to a().hashCode() *
            // 37 + 1.
            result = result * 37 + settings.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // An empty list prints as PBSettings{} with nothing between the braces. The prefix spells
        // PBSettings rather than the Kotlin class name.
        if (settings.isNotEmpty()) result += "settings=$settings"
        return result.joinToString(", ", prefix = "PBSettings{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<PbSettings> = PbSettingsAdapter(f.LENGTH_DELIMITED, PbSettings::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
