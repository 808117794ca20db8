/*
 * TableCell is an immutable proto3 message in which at most one of four nullable members is set.
 * The check runs in init, so every instance keeps the rule however it was built. equals, hashCode
 * and toString treat null as absent, and TableCellAdapter, reached through ADAPTER, handles the
 * wire bytes.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

class TableCell(
    /**
     * At most one of these may be non-null
     */
    
    val text: TableCellText? = null, 
    
    val icon: TableCellIcon? = null, 
    
    val checked: Boolean? = null, 
    
    val statusIcons: TableStatusIcons? = null, unknownFields: ByteString = ByteString.EMPTY) : Message<TableCell, Nothing>(ADAPTER, unknownFields) {
    init {
        // With text and checked both given the count is 2, so require throws
        // IllegalArgumentException with this message. All four null is allowed and gives an empty
        // cell.
        require(countNonNull(text, icon, checked, statusIcons) <= 1) {
            "At most one of text, icon, checked, statusIcons may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TableCell) return false
        if (unknownFields != other.unknownFields) return false
        if (this.text != other.text) return false
        if (this.icon != other.icon) return false
        if (this.checked != other.checked) return false
        if (this.statusIcons != other.statusIcons) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
      result = unknownFields.hashCode()
            // A null member adds 0, while checked = false adds Boolean's hash (1237 on the JVM).
            // So an empty cell and a false check hash differently.
            result = result * 37 + (this.text?.hashCode() ?: 0)
            result = result * 37 + (this.icon?.hashCode() ?: 0)
            result = result * 37 + (this.checked?.hashCode() ?: 0)
            result = result * 37 + (this.statusIcons?.hashCode() ?: 0)

      super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only set members are printed, so an empty cell prints PBTableCell{}.
        this.text?.let { result += """text=$it""" }
        this.icon?.let { result += """icon=$it""" }
        this.checked?.let { result += """checked=$it""" }
        this.statusIcons?.let { result += """statusIcons=$it""" }
        return result.joinToString(prefix = "PBTableCell{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<TableCell> = TableCellAdapter(FieldEncoding.LENGTH_DELIMITED, TableCell::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Changes are made by constructing a new cell, which runs the init check again.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
