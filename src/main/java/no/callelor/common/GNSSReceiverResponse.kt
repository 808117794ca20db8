/*
 * Describes a serial port by name and baud value as an immutable protobuf message, which
 * GNSSReceiverResponseAdapter reads and writes through ADAPTER. Equality and the cached hash both
 * cover portName, baud and the unknown bytes, so two responses with equal fields but different
 * unknown bytes compare unequal.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * baud defaults to 0 and portName to empty. The adapter omits either one when it holds that
 * default.
 */
class GNSSReceiverResponse(portName: String = "", baud: Int = 0, unknownFields: ByteString = ByteString.EMPTY) : Message<GNSSReceiverResponse, Nothing>(ADAPTER, unknownFields) {
    val portName: String = portName
    val baud: Int = baud

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is GNSSReceiverResponse) return false
        if(unknownFields() != other.unknownFields()) return false
        if(portName != other.portName) return false
        if(baud != other.baud) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if(result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + portName.hashCode()
            // Int.hashCode is the value itself, so a baud of 9600 adds 9600 after the running
            // result is multiplied by 37.
            result = result * 37 + baud.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """portName=${sanitize(portName)}"""
        // baud is printed as a plain number, while portName goes through sanitize.
        result += """baud=$baud"""
        return result.joinToString(prefix = "GNSSReceiverResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GNSSReceiverResponse> = GNSSReceiverResponseAdapter(FieldEncoding.LENGTH_DELIMITED, GNSSReceiverResponse::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
