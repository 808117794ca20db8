package no.callelor.feltlogger.viewmodels

import com.c.a.a.b_2
import com.c.a.ag
import com.c.a.r
import com.c.a.w
import l.f_2

/**
 * Each property defaults to the empty string. The adapter never writes an empty string, so an
 * empty value and a missing field read back the same.
 */
class ProducedNotInOrder(
    val message: String = "",
    val dialogTitle: String = "",
    val dialogMessage: String = "",
    unknownFields: f_2 = f_2.b
) : r(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProducedNotInOrder) return false
        if (a() != other.a()) return false
        if (message != other.message) return false
        if (dialogTitle != other.dialogTitle) return false
        if (dialogMessage != other.dialogMessage) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored result of 0 means the hash is not computed yet. A hash that really is 0 is
        // therefore recomputed on every call.
        var result = a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + message.hashCode()
            result = result * 37 + dialogTitle.hashCode()
            result = result * 37 + dialogMessage.hashCode()
            a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """message=${b_2.a(message)}"""
        result += """dialogTitle=${b_2.a(dialogTitle)}"""
        result += """dialogMessage=${b_2.a(dialogMessage)}"""
        return result.joinToString(prefix = "PBProducedNotInOrder{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<ProducedNotInOrder> = ProducedNotInOrderAdapter(com.c.a.f_2.LENGTH_DELIMITED,
                ProducedNotInOrder::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
