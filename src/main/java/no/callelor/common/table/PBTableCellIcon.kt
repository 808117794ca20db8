/*
 * Holds an icon string and its description as a proto3 Wire message, and the companion's ADAPTER
 * does the byte conversion. Empty strings are the defaults. Equality covers both strings and the
 * unknown bytes, and toString prints both fields even when they are empty.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBTableCellIcon(
	val icon: String = "",
	val description: String = "", unknownFields: ByteString = ByteString.EMPTY
) : Message<PBTableCellIcon, Nothing>(ADAPTER, unknownFields) {
	companion object {
		@JvmField val ADAPTER: ProtoAdapter<PBTableCellIcon> = PBTableCellIconAdapter(
			fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
			kClass = PBTableCellIcon::class,
			syntax = Syntax.PROTO_3
		)

		private const val serialVersionUID: Long = 0L
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is PBTableCellIcon) return false
		return unknownFields == other.unknownFields
			&& icon == other.icon
			&& description == other.description
	}

	/**
	 * Stored in Message's hashCode field after the first call. A computed value of 0 looks
	 * uncached and is recomputed each time.
	 */
	override fun hashCode(): Int {
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (icon?.hashCode() ?: 0)
			result = result * 37 + (description?.hashCode() ?: 0)
			hashCode = result
		}
		return result
	}

	override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

	override fun toString(): String {
		val result = mutableListOf<String>()
		result.add("icon=${sanitize(icon)}")
		result.add("description=${sanitize(description)}")
		return result.joinToString(prefix = "PBTableCellIcon{", separator = ", ", postfix = "}")
	}
}
