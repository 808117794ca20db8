/*
 * Immutable proto3 message carrying three boolean flags and three strings, all defaulting to false
 * or empty, plus unknown fields kept from decoding. The companion ADAPTER, built from
 * ControlFileReminderAdapter, handles serialization and also backs the Message base class. equals,
 * hashCode and toString each cover all six fields, and the first two also cover the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ControlFileReminder(
  val featureIsDisabledForThisOrg: Boolean = false,
  val askUserToPerformNewControl: Boolean = false,
  val title: String = "",
  val message: String = "",
  val orgNum: String = "",
  val updatedControlFileIsAvailableOnMachineOrBox: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ControlFileReminder, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Unknown bytes are compared first, so instances differing only in unmodelled fields compare
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ControlFileReminder) return false
    if (unknownFields != other.unknownFields) return false
    if (featureIsDisabledForThisOrg != other.featureIsDisabledForThisOrg) return false
    if (askUserToPerformNewControl != other.askUserToPerformNewControl) return false
    if (title != other.title) return false
    if (message != other.message) return false
    if (orgNum != other.orgNum) return false
    if (updatedControlFileIsAvailableOnMachineOrBox !=
        other.updatedControlFileIsAvailableOnMachineOrBox) return false
    return true
  }

  /**
   * The value is cached in the base class field with 0 meaning unset, so a genuine result of 0 is
   * recomputed each time. Booleans contribute through Boolean.hashCode in the same 37-multiplier
   * chain.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + featureIsDisabledForThisOrg.hashCode()
      result = result * 37 + askUserToPerformNewControl.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + updatedControlFileIsAvailableOnMachineOrBox.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Booleans are printed as they are, while title, message and orgNum go through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result +=
        """featureIsDisabledForThisOrg=$featureIsDisabledForThisOrg"""
    result += """askUserToPerformNewControl=$askUserToPerformNewControl"""
    result += """title=${sanitize(title)}"""
    result += """message=${sanitize(message)}"""
    result += """orgNum=${sanitize(orgNum)}"""
    result +=
        """updatedControlFileIsAvailableOnMachineOrBox=$updatedControlFileIsAvailableOnMachineOrBox"""
    return result.joinToString(prefix = "ControlFileReminder{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * JvmField exposes ADAPTER as a static field for Java callers, and every instance passes this
     * same adapter to its base class.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ControlFileReminder> = ControlFileReminderAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      ControlFileReminder::class,
      Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }
}
