/*
 * Serializes ConfigFeatureNotification as protobuf, with tags 1 to 6 for collection,
 * notificationTemplate, emailNotifications, smsDisabled and the two email templates. A scalar
 * field is skipped when it equals its proto3 default of "" or false. encodedSize and both encode
 * methods apply that same test, so the computed size matches the bytes written. The forward encode
 * emits tags 1 to 6 and then value.a(), while the reverse encode emits value.a() and then tags 6
 * down to 1. decode starts from the same defaults, so an omitted field reads back as "" or false.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigFeatureNotificationAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigFeatureNotification>,
  syntax: ag
) : w<ConfigFeatureNotification>(fieldEncoding, type, "type.googleapis.com/common.ConfigFeatureNotification", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigFeatureNotification): Int {
    var size = value.a().e()
    if (value.collection != "") size += w.l_3.a(1, value.collection)
    if (value.notificationTemplate != "")
        size += w.l_3.a(2, value.notificationTemplate)
    // The repeated field is sized without any emptiness check, and its elements go through
    // MailReceiver.ADAPTER.
    size += MailReceiver.ADAPTER.h().a(3, value.emailNotifications)
    // For example, smsDisabled=false adds nothing, so a message with only defaults and an empty
    // list sizes from value.a().e() alone.
    if (value.smsDisabled != false) size += w.b.a(4, value.smsDisabled)
    if (value.emailSubjectTemplate != "")
        size += w.l_3.a(5, value.emailSubjectTemplate)
    if (value.emailBodyTemplate != "") size += w.l_3.a(6, value.emailBodyTemplate)
    return size
  }

  override fun encode(writer: ab, `value`: ConfigFeatureNotification) {
    if (value.collection != "") w.l_3.a(writer, 1, value.collection)
    if (value.notificationTemplate != "") w.l_3.a(writer, 2, value.notificationTemplate)
    MailReceiver.ADAPTER.h().a(writer, 3, value.emailNotifications)
    if (value.smsDisabled != false) w.b.a(writer, 4, value.smsDisabled)
    if (value.emailSubjectTemplate != "") w.l_3.a(writer, 5, value.emailSubjectTemplate)
    if (value.emailBodyTemplate != "") w.l_3.a(writer, 6, value.emailBodyTemplate)
    writer.a(value.a())
  }

  override fun encode(writer: ae, `value`: ConfigFeatureNotification) {
    writer.a(value.a())
    // Reverse order is required here: the writer fills from the end, so writing tag 6 first leaves
    // it last in the output.
    if (value.emailBodyTemplate != "") w.l_3.a(writer, 6, value.emailBodyTemplate)
    if (value.emailSubjectTemplate != "") w.l_3.a(writer, 5, value.emailSubjectTemplate)
    if (value.smsDisabled != false) w.b.a(writer, 4, value.smsDisabled)
    MailReceiver.ADAPTER.h().a(writer, 3, value.emailNotifications)
    if (value.notificationTemplate != "") w.l_3.a(writer, 2, value.notificationTemplate)
    if (value.collection != "") w.l_3.a(writer, 1, value.collection)
  }

  override fun decode(reader: V): ConfigFeatureNotification {
    var collection = ""
    var notificationTemplate = ""
    val emailNotifications = mutableListOf<MailReceiver>()
    var smsDisabled = false
    var emailSubjectTemplate = ""
    var emailBodyTemplate = ""
    // Reads tags until the end of the message; unrecognised tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Scalar tags overwrite the variable, so if tag 1 arrives twice, "a" then "b", collection
        // ends as "b".
        1 -> collection = w.l_3.a(reader)
        2 -> notificationTemplate = w.l_3.a(reader)
        // Each tag-3 occurrence adds one MailReceiver, so entries accumulate in arrival order.
        3 -> emailNotifications += MailReceiver.ADAPTER.a(reader)
        4 -> smsDisabled = w.b.a(reader)
        5 -> emailSubjectTemplate = w.l_3.a(reader)
        6 -> emailBodyTemplate = w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigFeatureNotification(
      collection = collection,
      notificationTemplate = notificationTemplate,
      emailNotifications = emailNotifications,
      smsDisabled = smsDisabled,
      emailSubjectTemplate = emailSubjectTemplate,
      emailBodyTemplate = emailBodyTemplate,
      unknownFields = unknownFields
    )
  }

  /**
   * No redaction is applied; the argument is returned unchanged.
   */
  override fun redact(value: ConfigFeatureNotification): ConfigFeatureNotification = value
}
