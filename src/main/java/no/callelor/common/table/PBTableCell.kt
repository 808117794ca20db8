/*
 * Models one table cell whose content is one of four alternatives, held as nullable fields: a text
 * block, an icon, a checked flag or a set of status icons. The constructor allows at most one of
 * them to be set, so building or decoding a cell with two alternatives throws
 * IllegalArgumentException. The companion's ADAPTER does the byte conversion, and equality and the
 * cached hash cover the four fields plus the unknown bytes.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

class PBTableCell(
	val text: PBTableCellText? = null,
	val icon: PBTableCellIcon? = null,
	val checked: Boolean? = null,
	val statusIcons: PBTableCellStatusIcons? = null, unknownFields: ByteString = ByteString.EMPTY)
	: Message<PBTableCell, Nothing>(ADAPTER, unknownFields) {
    /**
     * countNonNull counts the given values that are not null. A cell with all four fields null
     * passes this check.
     */
    init {
        require(countNonNull(text, icon, checked, statusIcons) <= 1) {
            "At most one of text, icon, checked, statusIcons may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBTableCell) return false
        return unknownFields == other.unknownFields
		&& text == other.text
		&& icon == other.icon
		&& checked == other.checked
		&& statusIcons == other.statusIcons
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (text?.hashCode() ?: 0)
			result = result * 37 + (icon?.hashCode() ?: 0)
			result = result * 37 + (checked?.hashCode() ?: 0)
			result = result * 37 + (statusIcons?.hashCode() ?: 0)
			hashCode = result
        }
        return result
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * Only set fields are printed, so a cell with nothing set prints PBTableCell{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (text != null) result.add("text=$text")
        if (icon != null) result.add("icon=$icon")
        if (checked != null) result.add("checked=$checked")
        if (statusIcons != null) result.add("statusIcons=$statusIcons")
        return result.joinToString(prefix = "PBTableCell{", separator = ", ", postfix = "}")
    }

    companion object {
		@JvmField val ADAPTER: ProtoAdapter<PBTableCell> = PBTableCellAdapter(
				fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
				kClass = PBTableCell::class,
				syntax = Syntax.PROTO_3
		)

        private const val serialVersionUID: Long = 0L
    }
}
