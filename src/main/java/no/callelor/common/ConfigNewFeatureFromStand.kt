/*
 * Defines an immutable proto3 message of ten string fields, each defaulting to the empty string,
 * plus unknownFields bytes kept from parsing. Every value, including the volume and numbering
 * fields, is held as text, so no number parsing or range check happens here. Binary encoding and
 * decoding go through ConfigNewFeatureFromStandAdapter via the companion ADAPTER, which the
 * constructor passes to the Message base class. equals and hashCode compare unknownFields and all
 * ten fields, while toString prints only the ten fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigNewFeatureFromStand(
    val target: String = "",
    val age: String = "",
    val bonitet: String = "",
    val volumeGran: String = "",
    val volumeFuru: String = "",
    val volumeLauv: String = "",
    val standNum: String = "",
    val teigNum: String = "",
    val title: String = "",
    val hogstklasse: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigNewFeatureFromStand, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this message because its builder type is Nothing, so this always
     * throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigNewFeatureFromStand) return false
        // Two messages that differ only in their unknown bytes are unequal, because unknownFields
        // is compared first.
        if (unknownFields != other.unknownFields) return false
        if (target != other.target) return false
        if (age != other.age) return false
        if (bonitet != other.bonitet) return false
        if (volumeGran != other.volumeGran) return false
        if (volumeFuru != other.volumeFuru) return false
        if (volumeLauv != other.volumeLauv) return false
        if (standNum != other.standNum) return false
        if (teigNum != other.teigNum) return false
        if (title != other.title) return false
        if (hogstklasse != other.hogstklasse) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class, with 0 meaning not yet computed. Each field is
        // folded in with a multiplier of 37 in declaration order, so reordering these lines
        // changes every hash value.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + target.hashCode()
            result = result * 37 + age.hashCode()
            result = result * 37 + bonitet.hashCode()
            result = result * 37 + volumeGran.hashCode()
            result = result * 37 + volumeFuru.hashCode()
            result = result * 37 + volumeLauv.hashCode()
            result = result * 37 + standNum.hashCode()
            result = result * 37 + teigNum.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + hogstklasse.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field is printed even when empty, unlike the values map in ConfigNewFeatureDefaults.
     * Each value passes through Wire's sanitize before being joined.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """target=${sanitize(target)}"""
        result += """age=${sanitize(age)}"""
        result += """bonitet=${sanitize(bonitet)}"""
        result += """volumeGran=${sanitize(volumeGran)}"""
        result += """volumeFuru=${sanitize(volumeFuru)}"""
        result += """volumeLauv=${sanitize(volumeLauv)}"""
        result += """standNum=${sanitize(standNum)}"""
        result += """teigNum=${sanitize(teigNum)}"""
        result += """title=${sanitize(title)}"""
        result += """hogstklasse=${sanitize(hogstklasse)}"""
        return result.joinToString(prefix = "ConfigNewFeatureFromStand{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigNewFeatureFromStand> = ConfigNewFeatureFromStandAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ConfigNewFeatureFromStand::class,
            Syntax.PROTO_3
        )
    }
}
