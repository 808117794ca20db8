/*
 * Holds two proto3 flags of a production status reply, each false by default, plus the raw unknown
 * fields, with value equality and a cached hash. ProductionStatusResponseAdapter reads and writes
 * it.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ProductionStatusResponse(

    val noProduction: Boolean = false,
    val noForwarding: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ProductionStatusResponse, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProductionStatusResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (noProduction != other.noProduction) return false
        if (noForwarding != other.noForwarding) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that works out to 0 is computed again on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + noProduction.hashCode()
            result = result * 37 + noForwarding.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "noProduction=" + noProduction
        result += "noForwarding=" + noForwarding
        // Gives for example "PBProductionStatusResponse{noProduction=true, noForwarding=false}";
        // unknown fields are not shown.
        return result.joinToString(prefix = "PBProductionStatusResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ProductionStatusResponse> = ProductionStatusResponseAdapter(FieldEncoding.LENGTH_DELIMITED,
                ProductionStatusResponse::class, Syntax.PROTO_3)
    }

  /**
   * Instances are made only through the constructor; asking for a builder always throws.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
