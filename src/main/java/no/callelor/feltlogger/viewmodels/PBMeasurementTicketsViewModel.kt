/*
 * Holds the measurement-tickets view model as an immutable Wire protobuf message. It carries an
 * optional data table, optional cards, a list of PBKeyFiguresFilter entries and an updated float,
 * plus unknownFields. MeasurementTicketsAdapter, set as ADAPTER, does the wire encoding. This
 * class provides equality, a cached hash and toString over all five values.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import no.callelor.common.proto.Cards
import no.callelor.common.proto.DataTable
import okio.ByteString

class PBMeasurementTicketsViewModel(
        val dataTable: DataTable? = null,
        val cards: Cards? = null,
        filter: List<PBKeyFiguresFilter> = emptyList(),
        val updated: Float = 0.0f,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBMeasurementTicketsViewModel, Nothing>(ADAPTER, unknownFields) {

    /**
     * filter is stored through immutableCopyOf, and equality compares it element by element in
     * order.
     */
    val filter: List<PBKeyFiguresFilter> = immutableCopyOf("filter", filter)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBMeasurementTicketsViewModel> = MeasurementTicketsAdapter(FieldEncoding.LENGTH_DELIMITED, PBMeasurementTicketsViewModel::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBMeasurementTicketsViewModel) return false
        if (unknownFields != other.unknownFields) return false
        if (dataTable != other.dataTable) return false
        if (cards != other.cards) return false
        if (filter != other.filter) return false
        if (updated != other.updated) return false
        return true
    }

    override fun hashCode(): Int {
        // A zero in super.hashCode means not yet computed. The result is saved there, so only a
        // hash that really equals 0 is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (dataTable?.hashCode() ?: 0)
            result = result * 37 + (cards?.hashCode() ?: 0)
            result = result * 37 + filter.hashCode()
            result = result * 37 + updated.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (dataTable != null) result += """dataTable=$dataTable"""
        if (cards != null) result += """cards=$cards"""
        // dataTable, cards and filter are left out when null or empty, while updated is always
        // shown. A default message prints as PBMeasurementTicketsViewModel{updated=0.0}.
        if (filter.isNotEmpty()) result += """filter=$filter"""
        result += """updated=$updated"""
        return result.joinToString(prefix = "PBMeasurementTicketsViewModel{", separator = ", ", postfix = "}")
    }
}
