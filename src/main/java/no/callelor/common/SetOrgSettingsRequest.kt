/*
 * Carries an organisation number, a settings key and a boolean for that key, plus unknown fields,
 * as an immutable proto3 message whose bytes SetOrgSettingsRequestAdapter reads and writes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

data class SetOrgSettingsRequest(
  val orgNum: String = "",
  val key: String = "",
  val value_: Boolean = false,
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetOrgSettingsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; a changed request is made with copy.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetOrgSettingsRequest> = SetOrgSettingsRequestAdapter(FieldEncoding.LENGTH_DELIMITED, SetOrgSettingsRequest::class, Syntax.PROTO_3)
  }
}
