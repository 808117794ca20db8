/*
 * Holds a badge value (text, icon, status, description) as an immutable proto3 Wire message, and
 * the companion's ADAPTER does the conversion to and from bytes. Equality compares every field
 * plus the preserved unknown bytes, and the hash is cached after its first computation.
 */
package no.callelor.common.table

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBBadge(
	val text: String = "",
	val icon: String = "",
	val status: PBStatus = PBStatus.PB_STATUS_NEUTRAL,
	val description: String = "", unknownFields: ByteString = ByteString.EMPTY)
	: Message<PBBadge, Nothing>(ADAPTER, unknownFields) {

	override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBBadge) return false
		return unknownFields == other.unknownFields
		&& text == other.text
		&& icon == other.icon
		&& status == other.status
		&& description == other.description
	}

	/**
	 * Computed once and stored in Message's hashCode field, where zero means not yet computed, so
	 * a badge whose hash really is 0 is recomputed on every call. Each field folds in as result *
	 * 37 + its hash.
	 */
	override fun hashCode(): Int {
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (text?.hashCode() ?: 0)
			result = result * 37 + (icon?.hashCode() ?: 0)
			result = result * 37 + (status?.hashCode() ?: 0)
			result = result * 37 + (description?.hashCode() ?: 0)
			hashCode = result
		}
        return result
	}

	override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

	override fun toString(): String {
        val result = mutableListOf<String>()
        result.add("text=${sanitize(text)}")
        result.add("icon=${sanitize(icon)}")
        // The status enum is printed as is, while the three strings go through sanitize.
        result.add("status=$status")
        result.add("description=${sanitize(description)}")
        return result.joinToString(prefix = "PBBadge{", separator = ", ", postfix = "}")
	}

    companion object {
		@JvmField val ADAPTER: ProtoAdapter<PBBadge> = PBBadgeAdapter(
				fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
				kClass = PBBadge::class,
				syntax = Syntax.PROTO_3
		)

        private const val serialVersionUID: Long = 0L
    }
}
