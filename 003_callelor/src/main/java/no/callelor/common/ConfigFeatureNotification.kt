/*
 * Holds one notification setting as a protobuf message, encoded by
 * ConfigFeatureNotificationAdapter through the companion ADAPTER. That adapter is also passed to
 * the Message superclass together with the unknown fields. equals and hashCode cover a() plus all
 * six declared fields, and toString covers the six fields. There is no builder, so instances come
 * only from the constructor, whose defaults are "", false and an empty list.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigFeatureNotification(
  val collection: String = "",
  val notificationTemplate: String = "",
  emailNotifications: List<MailReceiver> = emptyList(),
  val smsDisabled: Boolean = false,
  val emailSubjectTemplate: String = "",
  val emailBodyTemplate: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigFeatureNotification, Nothing>(ADAPTER, unknownFields) {
  /**
   * The property is not the constructor argument itself but whatever b.a returns for the field
   * name and that argument.
   */
  val emailNotifications: List<MailReceiver> = b.a("emailNotifications",
      emailNotifications)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigFeatureNotification) return false
    // A difference in a() alone makes two messages unequal even when every declared field matches.
    // The list comparison depends on element order.
    if (a() != other.a()) return false
    return collection == other.collection
        && notificationTemplate == other.notificationTemplate
        && emailNotifications == other.emailNotifications
        && smsDisabled == other.smsDisabled
        && emailSubjectTemplate == other.emailSubjectTemplate
        && emailBodyTemplate == other.emailBodyTemplate
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means "not computed yet". A hash that really is 0 is
    // therefore recomputed on every call. Fields combine as result * 37 + next; for example, 1
    // then 2 gives 39.
    var result = super.hashCode
    if (result == 0) {
      // a() seeds the hash, and the fields follow in the order equals compares them, so equal
      // messages hash alike. Reordering these lines changes every hash value.
      result = a().hashCode()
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
    result += """collection=${b.a(collection)}"""
    result += """notificationTemplate=${b.a(notificationTemplate)}"""
    // The list is printed only when non-empty, while the scalar fields always appear. A message
    // with all defaults still shows collection, notificationTemplate, smsDisabled=false and both
    // templates.
    if (emailNotifications.isNotEmpty()) result +=
        """emailNotifications=$emailNotifications"""
    result += """smsDisabled=$smsDisabled"""
    result += """emailSubjectTemplate=${b.a(emailSubjectTemplate)}"""
    result += """emailBodyTemplate=${b.a(emailBodyTemplate)}"""
    return result.joinToString(prefix = "ConfigFeatureNotification{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<ConfigFeatureNotification> = ConfigFeatureNotificationAdapter(
      f.LENGTH_DELIMITED,
      ConfigFeatureNotification::class,
      ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Requesting a builder always throws, so changed copies must be made with the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
