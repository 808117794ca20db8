/*
 * Converts ControlFileReminder messages to and from protobuf bytes with a Wire ProtoAdapter,
 * covering three flags and three strings. A field equal to its default (false or empty) is left
 * out when sizing and writing, and decode starts from those defaults, so omitted fields come back
 * unchanged. encodedSize, both encode methods and decode must list the same tags under the same
 * conditions. Unrecognised tags are kept in unknownFields and written back after the known fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ControlFileReminderAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ControlFileReminder>,
  syntax: Syntax
) : ProtoAdapter<ControlFileReminder>(fieldEncoding, type, "type.googleapis.com/common.ControlFileReminder", syntax, null, "db.proto") {
  override fun encodedSize(value: ControlFileReminder): Int {
    var size = value.unknownFields.size
    // The flag is known to be true inside the check, so sizing and writing the literal true gives
    // the same bytes as the field value would.
    if (value.featureIsDisabledForThisOrg) size += BOOL.encodedSizeWithTag(1, true)
    if (value.askUserToPerformNewControl) size += BOOL.encodedSizeWithTag(2, true)
    if (value.title != "") size += STRING.encodedSizeWithTag(3, value.title)
    if (value.message != "") size += STRING.encodedSizeWithTag(4, value.message)
    if (value.orgNum != "") size += STRING.encodedSizeWithTag(5, value.orgNum)
    if (value.updatedControlFileIsAvailableOnMachineOrBox) size += BOOL.encodedSizeWithTag(6, true)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ControlFileReminder) {
    if (value.featureIsDisabledForThisOrg) BOOL.encodeWithTag(writer, 1, true)
    if (value.askUserToPerformNewControl) BOOL.encodeWithTag(writer, 2, true)
    if (value.title != "") STRING.encodeWithTag(writer, 3, value.title)
    if (value.message != "") STRING.encodeWithTag(writer, 4, value.message)
    if (value.orgNum != "") STRING.encodeWithTag(writer, 5, value.orgNum)
    if (value.updatedControlFileIsAvailableOnMachineOrBox) BOOL.encodeWithTag(writer, 6, true)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Reverse writing starts at the end of the message, so unknown bytes come first and tags run
   * from 6 down to 1; the result matches the forward encode byte for byte.
   */
  override fun encode(writer: ReverseProtoWriter, value: ControlFileReminder) {
    writer.writeBytes(value.unknownFields)
    if (value.updatedControlFileIsAvailableOnMachineOrBox) BOOL.encodeWithTag(writer, 6, true)
    if (value.orgNum != "") STRING.encodeWithTag(writer, 5, value.orgNum)
    if (value.message != "") STRING.encodeWithTag(writer, 4, value.message)
    if (value.title != "") STRING.encodeWithTag(writer, 3, value.title)
    if (value.askUserToPerformNewControl) BOOL.encodeWithTag(writer, 2, true)
    if (value.featureIsDisabledForThisOrg) BOOL.encodeWithTag(writer, 1, true)
  }

  override fun decode(reader: ProtoReader): ControlFileReminder {
    var featureIsDisabledForThisOrg = false
    var askUserToPerformNewControl = false
    var title = ""
    var message = ""
    var orgNum = ""
    var updatedControlFileIsAvailableOnMachineOrBox = false
    // forEachTag loops over each tag until the message ends and returns the bytes gathered by
    // readUnknownField for tags outside 1 to 6.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> featureIsDisabledForThisOrg = BOOL.decode(reader)
        2 -> askUserToPerformNewControl = BOOL.decode(reader)
        3 -> title = STRING.decode(reader)
        4 -> message = STRING.decode(reader)
        5 -> orgNum = STRING.decode(reader)
        6 -> updatedControlFileIsAvailableOnMachineOrBox = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ControlFileReminder(featureIsDisabledForThisOrg, askUserToPerformNewControl, title, message, orgNum,
      updatedControlFileIsAvailableOnMachineOrBox, unknownFields)
  }

  /**
   * Redacting removes nothing and hands back the same instance.
   */
  override fun redact(value: ControlFileReminder): ControlFileReminder = value
}
