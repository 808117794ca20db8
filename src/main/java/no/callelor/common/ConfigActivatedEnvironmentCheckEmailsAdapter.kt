/*
 * Converts ConfigActivatedEnvironmentCheckEmails to and from protobuf bytes for Wire. encodedSize
 * must add up exactly what the forward encode writes, because Wire writes that size as the length
 * prefix when the message is nested. Both encode paths skip subject and template when they are
 * empty and skip the credentials when they are null, and decode starts from those same defaults,
 * so a round trip gives an equal object. The to, cc and bcc lists are repeated fields: each
 * element is written under its own tag, and decode appends one element each time that tag is read.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigActivatedEnvironmentCheckEmailsAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<ConfigActivatedEnvironmentCheckEmails>,
  syntax: Syntax
) : ProtoAdapter<ConfigActivatedEnvironmentCheckEmails>(
  fieldEncoding, 
  type, 
  "type.googleapis.com/common.ConfigActivatedEnvironmentCheckEmails", 
  syntax, 
  null, 
  "configmodel.proto"
) {
  /**
   * An empty recipient list adds zero bytes, and each list element adds its own tag and length
   * prefix. For example, a subject of "Hi" adds 1 tag byte + 1 length byte + 2 = 4.
   */
  override fun encodedSize(value: ConfigActivatedEnvironmentCheckEmails): Int {
    var size = value.unknownFields.size + 
        MailReceiver.ADAPTER.asRepeated().encodedSizeWithTag(1, value.to) + 
        MailReceiver.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cc) + 
        MailReceiver.ADAPTER.asRepeated().encodedSizeWithTag(3, value.bcc)
    if (value.subject != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.subject)
    if (value.template != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.template)
    if (value.sensitiveSpeciesCredentials != null) size += 
        ConfigSensitiveSpeciesCredentials.ADAPTER.encodedSizeWithTag(7,
        value.sensitiveSpeciesCredentials)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigActivatedEnvironmentCheckEmails) {
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.to)
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cc)
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bcc)
    if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subject)
    if (value.template != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.template)
    if (value.sensitiveSpeciesCredentials != null) 
        ConfigSensitiveSpeciesCredentials.ADAPTER.encodeWithTag(writer, 7,
        value.sensitiveSpeciesCredentials)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter fills its buffer from the end, so this writes unknown fields first and then
   * tags from highest to lowest. The finished bytes read tag 1 first and unknown fields last, the
   * same as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: ConfigActivatedEnvironmentCheckEmails) {
    writer.writeBytes(value.unknownFields)
    if (value.sensitiveSpeciesCredentials != null) 
        ConfigSensitiveSpeciesCredentials.ADAPTER.encodeWithTag(writer, 7,
        value.sensitiveSpeciesCredentials)
    if (value.template != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.template)
    if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subject)
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.bcc)
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cc)
    MailReceiver.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.to)
  }

  override fun decode(reader: ProtoReader): ConfigActivatedEnvironmentCheckEmails {
    val to = mutableListOf<MailReceiver>()
    val cc = mutableListOf<MailReceiver>()
    val bcc = mutableListOf<MailReceiver>()
    var subject: String = ""
    var template: String = ""
    var sensitiveSpeciesCredentials: ConfigSensitiveSpeciesCredentials? = null
    // forEachTag loops over every field and returns the bytes gathered by readUnknownField. Tags
    // other than 1 to 5 and 7 are stored there and written back out on encode.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> to.add(MailReceiver.ADAPTER.decode(reader))
        2 -> cc.add(MailReceiver.ADAPTER.decode(reader))
        3 -> bcc.add(MailReceiver.ADAPTER.decode(reader))
        // If a string tag appears more than once, each decode overwrites the last, so the last
        // occurrence wins.
        4 -> subject = ProtoAdapter.STRING.decode(reader)
        5 -> template = ProtoAdapter.STRING.decode(reader)
        // A repeated tag 7 replaces the earlier credentials object instead of merging into it.
        7 -> sensitiveSpeciesCredentials =
            ConfigSensitiveSpeciesCredentials.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigActivatedEnvironmentCheckEmails(
      to = to,
      cc = cc,
      bcc = bcc,
      subject = subject,
      template = template,
      sensitiveSpeciesCredentials = sensitiveSpeciesCredentials,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigActivatedEnvironmentCheckEmails): ConfigActivatedEnvironmentCheckEmails = value
}
