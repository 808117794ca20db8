package no.callelor.common

import com.b.a.a.b

class BufferGeometryRequest(
    val agsJson: String = "",
    val bufferRadius: Double = 0.0,
    unknownFields: l.f = l.f.b
) : com.b.a.r<BufferGeometryRequest, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BufferGeometryRequest) return false
        // This is checked before agsJson and bufferRadius, so matching values alone do not make
        // two requests equal.
        if (a() != other.a()) return false
        if (agsJson != other.agsJson) return false
        if (bufferRadius != other.bufferRadius) return false
        return true
    }
    /**
     * Worked case: a().hashCode() is 0, agsJson is "" and bufferRadius is 0.0. Every term is then
     * 0, so the result stays 0 and is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + agsJson.hashCode()
            result = result * 37 + bufferRadius.hashCode()
            a = result
        }
        return result
    }
    override fun toString(): String {
        val result = ArrayList<String>()
        result += """agsJson=${b.a(agsJson)}"""
        result += """bufferRadius=$bufferRadius"""
        return result.joinToString(prefix = "BufferGeometryRequest{", separator = ", ", postfix = "}")
    }
    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.b.a.w<BufferGeometryRequest> = BufferGeometryRequestAdapter(com.b.a.f.LENGTH_DELIMITED, BufferGeometryRequest::class, com.b.a.ag.PROTO_3)
    }
}
