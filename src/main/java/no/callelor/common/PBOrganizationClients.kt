/*
 * Holds a list of PBOrganizationClient messages with the unknown fields read alongside them, and
 * ties it to an adapter that encodes it as a length-delimited proto3 message.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

data class PBOrganizationClients(
  val clients: List<PBOrganizationClient> = emptyList(),
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<PBOrganizationClients, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, because these messages have no builders; a changed message is made with the
   * data class copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    // JvmField makes ADAPTER a plain static field for Java callers.
    @JvmField
    val ADAPTER: ProtoAdapter<PBOrganizationClients> = PBOrganizationClientsAdapter(FieldEncoding.LENGTH_DELIMITED, PBOrganizationClients::class, Syntax.PROTO_3)
  }
}
