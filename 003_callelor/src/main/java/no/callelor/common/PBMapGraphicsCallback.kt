package no.callelor.common

import com.b.a.a.b

class PBMapGraphicsCallback(
    graphics: List<Graphic> = emptyList(),
    unknownFields: l.f = l.f.b
) : com.b.a.r(ADAPTER, unknownFields) {

    val graphics: List<Graphic> = b.a("graphics", graphics)

    companion object {
        @kotlin.jvm.JvmField
        val ADAPTER: com.b.a.w<PBMapGraphicsCallback> = PBMapGraphicsCallbackAdapter(
                    com.b.a.f.LENGTH_DELIMITED,
                    PBMapGraphicsCallback::class,
                    com.b.a.ag.PROTO_3
                )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMapGraphicsCallback) return false
        if (a() != other.a()) return false
        // List equality is by element and order, so the same graphics in another order are not
        // equal.
        if (graphics != other.graphics) return false
        return true
    }

    // The computed hash is cached in the inherited field a
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result = a().hashCode()
            // List hash also depends on order, keeping it consistent with equals.
            result = result * 37 + graphics.hashCode()
            a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted, so an empty message prints "PBMapGraphicsCallback{}".
        if (graphics.isNotEmpty()) result += """graphics=$graphics"""
        return result.joinToString(prefix = "PBMapGraphicsCallback{", separator = ", ", postfix = "}")
    }

}
