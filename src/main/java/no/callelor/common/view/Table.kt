/*
 * Table is an immutable proto3 message holding a title, a list of header cells and a list of rows.
 * Equality and a cached hash cover those fields plus unknownFields, and TableAdapter handles the
 * wire format through the companion ADAPTER.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Table(title: String = "", headers: List<TableCell> = emptyList(), rows: List<TableRow> = emptyList(), unknownFields: ByteString = ByteString.EMPTY) : Message<Table, Nothing>(ADAPTER, unknownFields) {
    val title: String = title

    /**
     * headers and rows hold what immutableCopyOf returns for the passed lists, with the field name
     * as its label.
     */
    val headers: List<TableCell> = immutableCopyOf("headers", headers)

    val rows: List<TableRow> = immutableCopyOf("rows", rows)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Table) return false
        if (unknownFields != other.unknownFields) return false
        if (this.title != other.title) return false
        if (this.headers != other.headers) return false
        if (this.rows != other.rows) return false
        return true
    }

    /**
     * The list hashes walk every TableCell and TableRow. The cache in super.hashCode spares that
     * walk on later calls, unless the result is 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
      result = unknownFields.hashCode()
            result = result * 37 + this.title.hashCode()
            result = result * 37 + this.headers.hashCode()
            result = result * 37 + this.rows.hashCode()

      super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """title=${sanitize(this.title)}"""
        // title always prints, even when empty, while an empty list is left out entirely.
        if (this.headers.isNotEmpty()) result += """headers=${this.headers}"""
        if (this.rows.isNotEmpty()) result += """rows=${this.rows}"""
        return result.joinToString(prefix = "PBTable{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<Table> = TableAdapter(FieldEncoding.LENGTH_DELIMITED, Table::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
