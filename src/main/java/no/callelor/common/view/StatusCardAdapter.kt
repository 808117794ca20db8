/*
 * StatusCardAdapter converts StatusCard to and from protobuf bytes. It handles four strings under
 * tags 1 to 4, an IconKind under tag 5 and a TableStatus under tag 6, taken from the color
 * property. Both encode methods, decode and encodedSize must list the same tags with the same
 * default checks. If encodedSize counted a field that encode skipped, the length prefix written by
 * an enclosing message would be wrong. Unrecognized enum numbers and unknown tags travel in
 * unknownFields, so they survive a decode followed by an encode.
 */
package no.callelor.common.view


import no.callelor.common.*
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * Adapter for StatusCard under proto3 rules. A field equal to its default (empty string,
 * PB_CALLELOR_ICON_NO_ICON, PB_STATUS_NEUTRAL) is not written, and decode starts from those same
 * defaults, so a missing field and a default field read back the same.
 */
internal class StatusCardAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<StatusCard>,
    syntax: Syntax
) : ProtoAdapter<StatusCard>(
    /* fieldEncoding = */fieldEncoding,
    /* type = */type,
    /* typeUrl = */"type.googleapis.com/common.PBStatusCard",
    /* syntax = */syntax,
    /* identity = */null,
    /* sourceFile = */"view_components.proto"
) {
                /**
                 * Tags are written in ascending order, with the unknown bytes last. A card whose
                 * only field is title "Sales" costs 7 bytes: key 10, length 5, then five bytes.
                 */
                override fun encode(writer: ProtoWriter, `value`: StatusCard) {
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                    if (value.titleShort != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.titleShort)
                    if (value.value != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value)
                    if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 5, value.icon)
                    if (value.color != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.encodeWithTag(writer, 6, value.color)
                    writer.writeBytes(value.unknownFields)
                }

                /**
                 * ReverseProtoWriter builds its output from the end, so fields are written from
                 * tag 6 down to 1. unknownFields goes first here so that it lands last in the
                 * result.
                 */
                override fun encode(writer: ReverseProtoWriter, `value`: StatusCard) {
                    writer.writeBytes(value.unknownFields)
                    if (value.color != TableStatus.PB_STATUS_NEUTRAL) TableStatus.ADAPTER.encodeWithTag(writer, 6, value.color)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) IconKind.ADAPTER.encodeWithTag(writer, 5, value.icon)
                    if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description)
                    if (value.value != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value)
                    if (value.titleShort != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.titleShort)
                    if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                }

                override fun decode(v: ProtoReader): StatusCard {
                    var title: String = ""
                    var titleShort: String = ""
                    var value: String = ""
                    var description: String = ""
                    var icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON
                    var color: TableStatus = TableStatus.PB_STATUS_NEUTRAL
                    // nextTag returns -1 at the end of this message, and the token must then go to
                    // endMessageAndGetUnknownFields.
                    val token = v.beginMessage()
                    while (true) {
                        when (val tag = v.nextTag()) {
                            // If a string tag appears more than once, each read overwrites the
                            // last, so the final one in the stream wins.
                            1 -> title = ProtoAdapter.STRING.decode(v)
                            2 -> titleShort = ProtoAdapter.STRING.decode(v)
                            3 -> value = ProtoAdapter.STRING.decode(v)
                            4 -> description = ProtoAdapter.STRING.decode(v)
                            5 -> try {
                                // With an unknown number, icon stays PB_CALLELOR_ICON_NO_ICON and
                                // the number is stored under tag 5, so encode writes it back.
                                icon = IconKind.ADAPTER.decode(v)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Unknown enum values are kept as unknown fields
                                v.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            6 -> try {
                                // color likewise keeps PB_STATUS_NEUTRAL, and its raw number goes
                                // to tag 6.
                                color = TableStatus.ADAPTER.decode(v)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                v.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            -1 -> break
                            else -> v.readUnknownField(tag)
                        }
                    }
                    val unknownFields = v.endMessageAndGetUnknownFields(token)

                    return StatusCard(title, titleShort, value, description, icon, color, unknownFields)
                }

                /**
                 * Counts exactly what encode writes: unknownFields plus one keyed entry for each
                 * non-default field. For title "Sales" and a color whose number is from 1 to 127,
                 * the total is 7 plus 2 bytes, key byte 48 and one value byte.
                 */
                override fun encodedSize(`value`: StatusCard): Int {
                    var size = value.unknownFields.size
                    if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
                    if (value.titleShort != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.titleShort)
                    if (value.value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.value)
                    if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.description)
                    if (value.icon != IconKind.PB_CALLELOR_ICON_NO_ICON) {
                        size += IconKind.ADAPTER.encodedSizeWithTag(5, value.icon)
                    }
                    if (value.color != TableStatus.PB_STATUS_NEUTRAL) {
                        size += TableStatus.ADAPTER.encodedSizeWithTag(6, value.color)
                    }

                    return size
                }

  /**
   * No field is redacted, so the same instance comes back.
   */
  override fun redact(value: StatusCard): StatusCard = value
}
