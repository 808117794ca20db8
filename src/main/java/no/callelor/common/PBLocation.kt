/*
 * Holds a location's id and name as read-only strings, plus the unknownFields bytes given to the
 * Wire Message base. It is encoded through the shared ADAPTER, a PBLocationAdapter set up for
 * proto3 length-delimited use. equals, hashCode and toString all read id, name and a(). newBuilder
 * throws, so the constructor is the only direct way to make one.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBLocation(

    val id: String = "",
    val name: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBLocation, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBLocation> = PBLocationAdapter(
                    com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                    PBLocation::class,
                    com.squareup.wire.Syntax.PROTO_3
            )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBLocation) return false
        if (a() != other.a()) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    // The computed hash is cached in the inherited field a
    override fun hashCode(): Int {
        // Worked mix: with a().hashCode() as h, id "a" (hash 97) and name "b" (hash 98), the
        // result is (h*37 + 97)*37 + 98, that is 1369h + 3687.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=${b.a(id)}"""
        result += """name=${b.a(name)}"""
        return result.joinToString(prefix = "PBLocation{", separator = ", ", postfix = "}")
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
