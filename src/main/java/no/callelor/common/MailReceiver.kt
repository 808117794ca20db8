/*
 * Holds a name and an email as an immutable protobuf message whose encoding goes through the
 * companion's MailReceiverAdapter. Unknown fields kept from decoding take part in equality and
 * hashing. toString passes both strings through b.a before printing.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class MailReceiver(
  val name: String = "",
  val email: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<MailReceiver, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two receivers are equal only if their unknown fields from a() also match, so the same name and
   * email with different extra bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is MailReceiver) return false
    if(this.a() != other.a()) return false
    if(name != other.name) return false
    if(email != other.email) return false
    return true
  }

  /**
   * A zero in super.hashCode means not yet computed, so the hash is built once and stored. A hash that
   * really equals 0 is rebuilt each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if(result == 0) {
      result = a().hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + email.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString() = mutableListOf<String>().apply {
    add("name=${b.a(name)}")
    add("email=${b.a(email)}")
  }.joinToString(", ", "MailReceiver{", "}")

  companion object {
    @JvmField
    val ADAPTER: w<MailReceiver> = MailReceiverAdapter(
      f.LENGTH_DELIMITED,
        MailReceiver::class,
      ag.PROTO_3
    )
    private const val serialVersionUID: Long = 0L
  }

  /**
   * newBuilder always throws, so a changed receiver must be built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
