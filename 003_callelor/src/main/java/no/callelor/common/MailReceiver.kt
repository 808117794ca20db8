package no.callelor.common

import com.b.a.a.b
import com.b.a.ag
import com.b.a.f
import com.b.a.r
import com.b.a.w

class MailReceiver(
  val name: String = "",
  val email: String = "",
  unknownFields: l.f = l.f.b
) : r(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is MailReceiver) return false
    if(this.a() != other.a()) return false
    if(name != other.name) return false
    if(email != other.email) return false
    return true
  }

  /**
   * A zero in super.a means not yet computed, so the hash is built once and stored. A hash that
   * really equals 0 is rebuilt each call.
   */
  override fun hashCode(): Int {
    var result = super.a
    if(result == 0) {
      result = a().hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + email.hashCode()
      super.a = result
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
}
