/*
 * Holds the measurement-ticket detail view model as an immutable Wire protobuf message, which
 * PBMeasurementTicketDetailViewModelAdapter reads and writes. The two list fields are stored
 * through immutableCopyOf. The lists, buyer, updated and unknownFields all feed equality, the
 * cached hash and toString.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import no.callelor.common.proto.Info
import no.callelor.common.proto.TableSection
import okio.ByteString

/**
 * info and tableSections are plain constructor parameters, not properties; the exposed lists are
 * the fields built from them below.
 */
class PBMeasurementTicketDetailViewModel(
        val buyer: String = "",
        info: List<Info> = emptyList(),
        tableSections: List<TableSection> = emptyList(),
        val updated: Float = 0.0f,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBMeasurementTicketDetailViewModel, Nothing>(ADAPTER, unknownFields) {

    val info: List<Info> = immutableCopyOf("info", info)

    val tableSections: List<TableSection> = immutableCopyOf("tableSections", tableSections)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBMeasurementTicketDetailViewModel> = PBMeasurementTicketDetailViewModelAdapter(FieldEncoding.LENGTH_DELIMITED, PBMeasurementTicketDetailViewModel::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMeasurementTicketDetailViewModel) return false
        if (unknownFields != other.unknownFields) return false
        if (buyer != other.buyer) return false
        // Lists are equal only when they hold the same elements in the same order, so a reordered
        // info list makes an unequal message.
        if (info != other.info) return false
        if (tableSections != other.tableSections) return false
        if (updated != other.updated) return false
        return true
    }

    override fun hashCode(): Int {
        // A zero in super.hashCode means the hash is not computed yet. The result is stored there
        // so later calls skip the recomputation, unless the hash itself is 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + buyer.hashCode()
            result = result * 37 + info.hashCode()
            result = result * 37 + tableSections.hashCode()
            result = result * 37 + updated.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // buyer and updated are always listed, and buyer passes through Wire's sanitize first. The
        // lists appear only when non-empty, so a default message shows just buyer and updated.
        result += """buyer=${sanitize(buyer)}"""
        if (info.isNotEmpty()) result += """info=$info"""
        if (tableSections.isNotEmpty()) result += """tableSections=$tableSections"""
        result += """updated=$updated"""
        return result.joinToString(prefix = "PBMeasurementTicketDetailViewModel{", separator = ", ", postfix = "}")
    }

}
