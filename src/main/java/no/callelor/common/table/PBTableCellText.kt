/*
 * Holds up to three optional CellTitle parts of a cell's text (title, subTitle and description) as
 * a proto3 Wire message. The CellTextAdapter stored as ADAPTER converts it to and from bytes.
 * Equality and the cached hash combine the three parts with the unknown bytes.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class PBTableCellText(
	val title: CellTitle? = null,
	val subTitle: CellTitle? = null,
	val description: CellTitle? = null,
	unknownFields: ByteString = ByteString.EMPTY)
	: Message<PBTableCellText, Nothing>(ADAPTER, unknownFields) {

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PBTableCellText) return false
		return unknownFields == other.unknownFields
				&& title == other.title
				&& subTitle == other.subTitle
				&& description == other.description
	}

	/**
	 * Cached like the other messages. An unset part adds 0 before the next multiply by 37.
	 */
	override fun hashCode(): Int {
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (title?.hashCode()?:0)
			result = result * 37 + (subTitle?.hashCode() ?: 0)
			result = result * 37 + (description?.hashCode() ?: 0)
			hashCode = result
		}
		return result
	}

	override fun newBuilder() : Nothing = throw AssertionError("Builders are not supported")

	/**
	 * Null parts are left out, so a value with only a title prints PBTableCellText{title=...}.
	 */
	override fun toString() : String {
		val result = mutableListOf<String>()
		if (title != null) result.add("title=$title")
		if (subTitle != null)  result.add("subTitle=$subTitle")
		if (description != null) result.add("description=$description")
		return result.joinToString(prefix = "PBTableCellText{", separator = ", ", postfix = "}")
	}

	companion object {
		@JvmField val ADAPTER: ProtoAdapter<PBTableCellText> = CellTextAdapter(
				fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
				kClass = PBTableCellText::class,
				syntax = Syntax.PROTO_3
		)

		private const val serialVersionUID: Long = 0L
	}
}
