/*
 * Holds a proto3 notification setting: a collection name, text templates for the notification and
 * for the email subject and body, an smsDisabled flag and a repeated list of EmailNotification
 * entries, with leftover bytes in unknownFields. Encoding and decoding go through
 * ConfigFeatureNotificationAdapter via the shared ADAPTER, whose decode is how instances are built
 * from bytes. The list is held through immutableCopyOf, so the message cannot be altered after
 * construction.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigFeatureNotification(
  val collection: String = "",
  val notificationTemplate: String = "",
  emailNotifications: List<EmailNotification> = listOf(),
  val smsDisabled: Boolean = false,
  val emailSubjectTemplate: String = "",
  val emailBodyTemplate: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigFeatureNotification, Nothing>(ADAPTER, unknownFields) {
  /**
   * immutableCopyOf gives the message a read-only list, so later edits to the caller's list do not
   * reach the message. This includes the adapter's mutable decode buffer.
   */
  val emailNotifications: List<EmailNotification> = immutableCopyOf(
    "emailNotifications",
    emailNotifications
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigFeatureNotification) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unknown tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (collection != other.collection) return false
    if (notificationTemplate != other.notificationTemplate) return false
    if (emailNotifications != other.emailNotifications) return false
    if (smsDisabled != other.smsDisabled) return false
    if (emailSubjectTemplate != other.emailSubjectTemplate) return false
    if (emailBodyTemplate != other.emailBodyTemplate) return false
    return true
  }

  /**
   * The hash is cached in the base field, with 0 meaning not yet computed. Fields fold in
   * declaration order as result * 37 + their hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + collection.hashCode()
      result = result * 37 + notificationTemplate.hashCode()
      result = result * 37 + emailNotifications.hashCode()
      result = result * 37 + smsDisabled.hashCode()
      result = result * 37 + emailSubjectTemplate.hashCode()
      result = result * 37 + emailBodyTemplate.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collection=${sanitize(collection)}"""
    result += """notificationTemplate=${sanitize(notificationTemplate)}"""
    // The list is printed only when non-empty, while the string fields and the flag always appear.
    // Strings pass through sanitize first.
    if (emailNotifications.isNotEmpty()) result += """emailNotifications=$emailNotifications"""
    result += """smsDisabled=$smsDisabled"""
    result += """emailSubjectTemplate=${sanitize(emailSubjectTemplate)}"""
    result += """emailBodyTemplate=${sanitize(emailBodyTemplate)}"""
    return result.joinToString(
      prefix = "ConfigFeatureNotification{",
      separator = ", ",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigFeatureNotification> = ConfigFeatureNotificationAdapter(
			FieldEncoding.LENGTH_DELIMITED,
			ConfigFeatureNotification::class,
			Syntax.PROTO_3
		)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
