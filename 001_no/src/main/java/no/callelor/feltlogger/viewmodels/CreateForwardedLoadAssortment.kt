package no.callelor.feltlogger.viewmodels

import l.f_2

/**
 * Every property defaults to "", the proto3 default. The adapter writes neither property while it
 * is empty.
 */
class CreateForwardedLoadAssortment(
        val assortmentNumber: String = "",
        val lineId: String = "",
        unknownFields: f_2 = f_2.b) : com.c.a.r<CreateForwardedLoadAssortment>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateForwardedLoadAssortment) return false
        if (a() != other.a()) return false
        if (assortmentNumber != other.assortmentNumber) return false
        if (lineId != other.lineId) return false
        return true
    }


    /**
     * The hash is cached in super.a, and 0 means not yet computed, so a hash that is really 0 is
     * recomputed on every call. Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + lineId.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val builder = ArrayList<String>()
        builder += "assortmentNumber=${com.c.a.a.b_2.a(assortmentNumber)}"
        builder += "lineId=${com.c.a.a.b_2.a(lineId)}"
        // The PB prefix matches the message name in the adapter's type URL, not the Kotlin class
        // name.
        return builder.joinToString(prefix = "PBCreateForwardedLoadAssortment{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<CreateForwardedLoadAssortment> = CreateForwardedLoadAssortmentAdapter(com.c.a.f_2.LENGTH_DELIMITED,
                CreateForwardedLoadAssortment::class, com.c.a.ag.PROTO_3)
    }
}
