/*
 * An immutable protobuf message for a status card: title, short title, value_, description, an
 * IconKind icon and a TableStatus color. It is serialized through the StatusCardAdapter held in
 * the companion's ADAPTER. Equality, hashing and toString all read the same six fields plus a().
 * The value property exposes value_ under a second name without storing anything extra.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

/**
 * Defaults: empty strings, PB_CALLELOR_ICON_NO_ICON and PB_STATUS_NEUTRAL (wire value 0). color is
 * typed TableStatus, not PieColor.
 */
class StatusCard(
        val title: String = "",
        val titleShort: String = "",
        val value_: String = "",
        val description: String = "",
        val icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON,
        val color: TableStatus = TableStatus.PB_STATUS_NEUTRAL,
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<StatusCard, Nothing>(ADAPTER, unknownFields) {
    val value: String get() = value_ // the adapter reads the field under its proto name

    /**
     * Because value is only a getter over value_, comparing value_ covers it; a() is checked
     * before the six fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StatusCard) return false
        if (a() != other.a()) return false
        if (title != other.title) return false
        if (titleShort != other.titleShort) return false
        if (value_ != other.value_) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            // Each of the six fields adds one multiply-by-37 step after h = a().hashCode(); with
            // just title and titleShort it would be (h*37 + title)*37 + titleShort, and here the
            // chain continues through color.
            result = a().hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + titleShort.hashCode()
            result = result * 37 + value_.hashCode()
            result = result * 37 + description.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + color.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field prints, the strings through sanitize and the two enums by their toString, inside
     * PBStatusCard{…}.
     */
    override fun toString(): String {
        val builder = mutableListOf<String>()
        builder += ("title=" + com.squareup.wire.internal.sanitize(title))
        builder += ("titleShort=" + com.squareup.wire.internal.sanitize(titleShort))
        builder += ("value_=" + com.squareup.wire.internal.sanitize(value_))
        builder += ("description=" + com.squareup.wire.internal.sanitize(description))
        builder += ("icon=" + icon)
        builder += ("color=" + color)
        return builder.joinToString(
                separator = ", ", prefix = "PBStatusCard{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<StatusCard> = StatusCardAdapter(
                com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
                StatusCard::class as KClass<StatusCard>,
                com.squareup.wire.Syntax.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * No builder exists, so any newBuilder call throws, and altered cards must be made through the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
