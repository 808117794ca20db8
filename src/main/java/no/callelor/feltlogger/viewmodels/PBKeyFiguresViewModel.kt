/*
 * Holds the key-figures view model as an immutable Wire protobuf message, which
 * PBKeyFiguresViewModelAdapter reads and writes. This class adds equality, a cached hash and a
 * readable string. All three cover the five fields and any unrecognised wire bytes kept in
 * unknownFields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import java.time.Instant
import no.callelor.common.proto.Cards
import no.callelor.common.proto.DataTable
import okio.ByteString

/**
 * Every constructor argument has a proto3 default, so a message built with no arguments is the
 * same value the adapter decodes from an empty byte stream.
 */
class PBKeyFiguresViewModel(
        val dataTable: DataTable? = null,
        val cards: Cards? = null,
        val updated: Float = 0.0f,
        val producedNotInOrder: ProducedNotInOrder? = null,
        val updatedAt: Instant? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBKeyFiguresViewModel, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PBKeyFiguresViewModel> = PBKeyFiguresViewModelAdapter(FieldEncoding.LENGTH_DELIMITED, PBKeyFiguresViewModel::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Instances come only from the constructor or the adapter's decode, and newBuilder never
     * returns.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBKeyFiguresViewModel) return false
        if (unknownFields != other.unknownFields) return false
        if (dataTable != other.dataTable) return false
        if (cards != other.cards) return false
        if (updated != other.updated) return false
        if (producedNotInOrder != other.producedNotInOrder) return false
        if (updatedAt != other.updatedAt) return false
        return true
    }

    override fun hashCode(): Int {
        // Wire keeps the hash in the base class field, where 0 means not yet computed. A hash that
        // really works out to 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (dataTable?.hashCode() ?: 0)
            result = result * 37 + (cards?.hashCode() ?: 0)
            result = result * 37 + updated.hashCode()
            result = result * 37 + (producedNotInOrder?.hashCode() ?: 0)
            result = result * 37 + (updatedAt?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null fields are left out, but updated is always listed, so a default message prints as
        // PBKeyFiguresViewModel{updated=0.0}.
        val result = mutableListOf<String>()
        if (dataTable != null) result += """dataTable=$dataTable"""
        if (cards != null) result += """cards=$cards"""
        result += """updated=$updated"""
        if (producedNotInOrder != null) result += """producedNotInOrder=$producedNotInOrder"""
        if (updatedAt != null) result += """updatedAt=$updatedAt"""
        return result.joinToString(prefix = "PBKeyFiguresViewModel{", separator = ", ", postfix = "}")
    }

}
