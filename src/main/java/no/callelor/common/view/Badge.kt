/*
 * Badge is an immutable proto3 message with four fields plus the bytes it could not read, kept in
 * unknownFields. Its equals, hashCode and toString are built from those same values. The companion
 * ADAPTER converts it to and from protobuf bytes. encode and encodedSize skip any field that holds
 * its default, and decode starts from those defaults. encodedSize must match encode byte for byte,
 * because the writer uses it to size the length prefix of an enclosing message.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Badge(
    /**
     * The text of the badge
     */
    
    val text: String = "", 
    /**
     * Optionally, an icon
     */
    
    val icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON, 
    
    val status: TableStatus = TableStatus.PB_STATUS_NEUTRAL, 
    /**
     * Optionally, a description of the badge
     */
    
    val description: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<Badge, Nothing>(ADAPTER, unknownFields) {
    

    /**
     * Two badges are equal only when their unknown bytes match too. A badge decoded with an
     * unrecognized icon number keeps the default icon, yet differs from one built in code with
     * that default.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Badge) return false
        if (unknownFields != other.unknownFields) return false
        if (this.text != other.text) return false
        if (this.icon != other.icon) return false
        if (this.status != other.status) return false
        if (this.description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means not yet computed. A hash that works out to
        // 0 is therefore computed again on every call.
        var result = super.hashCode
        if (result == 0) {
      result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so field order counts:
            // swapping the values of text and description gives a different hash.
            result = result * 37 + this.text.hashCode()
            result = result * 37 + this.icon.hashCode()
            result = result * 37 + this.status.hashCode()
            result = result * 37 + this.description.hashCode()

      super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """text=${sanitize(this.text)}"""
        result += """icon=${this.icon}"""
        result += """status=${this.status}"""
        result += """description=${sanitize(this.description)}"""
        return result.joinToString(prefix = "PBBadge{", separator = ", ", postfix = "}")
    }

    

    /**
     * The Message constructor takes ADAPTER. Callers also use it to decode, as in
     * Badge.ADAPTER.decode(bytes).
     */
    companion object{@JvmField val ADAPTER : ProtoAdapter<Badge> = object: ProtoAdapter<Badge>(
    /* fieldEncoding = */FieldEncoding.LENGTH_DELIMITED,
    /* type = */Badge::class,
    /* typeUrl = */"type.googleapis.com/common.PBBadge",
    /* syntax = */Syntax.PROTO_3,
    /* identity = */null,
    /* sourceFile = */"view_components.proto"
) {

                // Fields are written in tag order 1 to 4, then the kept unknown bytes. For
                // example, a text of "New" writes key byte 10 (tag 1 shifted left 3, or wire type
                // 2), a length byte 3 and three bytes, five in all.
                override fun encode(writer: ProtoWriter, `value`: Badge) {
                    if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 2, value.icon)
                    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
                    if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end backwards, so the steps run
                // opposite to the other encode. The finished bytes come out in the same order.
                override fun encode(writer: ReverseProtoWriter, `value`: Badge) {
                    writer.writeBytes(value.unknownFields)
                    if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                    if (value.status != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 2, value.icon)
                    if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text)
                }

                override fun decode(v: ProtoReader): Badge {
                    var text: String = ""
                    var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
                    var status: TableStatus = TableStatus.PB_STATUS_NEUTRAL
                    var description: String = ""
                    // The token bounds this message. nextTag returns -1 at its end rather than
                    // reading into the parent, and the same token must go to
                    // endMessageAndGetUnknownFields.
                    val token = v.beginMessage()
                    while (true) {
                        when (val tag = v.nextTag()) {
                            1 -> text = ProtoAdapter.STRING.decode(v)
                            2 -> try {
                                // With an unknown number, icon keeps its default and the number is
                                // stored under tag 2. encode then writes it after the known
                                // fields, so it survives a round trip.
                                icon = IconKind.ADAPTER.decode(v)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Unknown enum values are kept as unknown fields
                                v.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> try {
                                // The same holds for status: it stays PB_STATUS_NEUTRAL and the
                                // raw number is kept under tag 3.
                                status = TableStatus.ADAPTER.decode(v)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                v.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            4 -> description = ProtoAdapter.STRING.decode(v)
                            -1 -> break
                            else -> v.readUnknownField(tag)
                        }
                    }
                    val unknownFields = v.endMessageAndGetUnknownFields(token)
                    return Badge(text, icon, status, description, unknownFields)
                }

                // Makes the same tests as encode. With only text "New" set it returns 5.
                override fun encodedSize(`value`: Badge): Int {
                    var size = value.unknownFields.size
                    if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.text)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) size += IconKind.ADAPTER.encodedSizeWithTag(2, value.icon)
                    if (value.status != TableStatus.PB_STATUS_NEUTRAL) size += TableStatus.ADAPTER.encodedSizeWithTag(3, value.status)
                    if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
                    return size
                }
                override fun redact(value: Badge): Badge = value
}

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Badge has no builder, so make a changed copy by calling the constructor with the wanted
   * values.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
