/*
 * Carries a list of Graphic values in one message, with unknownFields passed to the Wire Message
 * base. Encoding is done by the shared ADAPTER, a PBMapGraphicsCallbackAdapter set up for proto3.
 * The stored graphics list is what equals, hashCode, toString and the adapter all read, and
 * newBuilder throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class PBMapGraphicsCallback(
    graphics: List<Graphic> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBMapGraphicsCallback, Nothing>(ADAPTER, unknownFields) {

    /**
     * The property holds the result of b.a applied to the constructor argument with the name
     * "graphics", not the argument itself, and every other member reads that stored result.
     */
    val graphics: List<Graphic> = b.a("graphics", graphics)

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<PBMapGraphicsCallback> = PBMapGraphicsCallbackAdapter(
                    com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                    PBMapGraphicsCallback::class,
                    com.squareup.wire.Syntax.PROTO_3
                )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMapGraphicsCallback) return false
        if (a() != other.a()) return false
        if (graphics != other.graphics) return false
        return true
    }

    // The computed hash is cached in the inherited field a
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + graphics.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike string fields elsewhere, graphics is printed as is, without b.a. It is left out
        // when empty, so an empty message prints as PBMapGraphicsCallback{}.
        if (graphics.isNotEmpty()) result += """graphics=$graphics"""
        return result.joinToString(prefix = "PBMapGraphicsCallback{", separator = ", ", postfix = "}")
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
