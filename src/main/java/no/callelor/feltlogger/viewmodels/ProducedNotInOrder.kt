/*
 * Immutable proto3 message with three string fields, message, dialogTitle and dialogMessage, each
 * defaulting to empty, plus the unknownFields bytes handed to the Wire Message base. All encoding
 * and decoding goes through the ProducedNotInOrderAdapter held in ADAPTER. newBuilder always
 * throws, so instances are made only through the constructor or by decoding.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.WireInternal as b_2
import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import okio.ByteString as f_2

class ProducedNotInOrder(
    val message: String = "",
    val dialogTitle: String = "",
    val dialogMessage: String = "",
    unknownFields: f_2 = okio.ByteString.EMPTY
) : r<ProducedNotInOrder, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProducedNotInOrder) return false
        if (a() != other.a()) return false
        if (message != other.message) return false
        if (dialogTitle != other.dialogTitle) return false
        if (dialogMessage != other.dialogMessage) return false
        return true
    }

    /**
     * The hash is cached in the base class field, and 0 means not yet computed, so a message whose
     * hash really is 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Each field is folded in as result * 37 plus its own hash, in declaration order.
            result = result * 37 + message.hashCode()
            result = result * 37 + dialogTitle.hashCode()
            result = result * 37 + dialogMessage.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """message=${b_2.a(message)}"""
        result += """dialogTitle=${b_2.a(dialogTitle)}"""
        result += """dialogMessage=${b_2.a(dialogMessage)}"""
        // Every field is listed even when empty, and the prefix uses the PB-prefixed proto name
        // rather than the Kotlin class name.
        return result.joinToString(prefix = "PBProducedNotInOrder{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<ProducedNotInOrder> = ProducedNotInOrderAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                ProducedNotInOrder::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * The return type is Nothing, so any call always ends in UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
