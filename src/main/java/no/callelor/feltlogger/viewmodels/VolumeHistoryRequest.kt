/*
 * Wire message carrying an organisation number, an order id, a volume type and a cache flag, coded
 * by VolumeHistoryRequestAdapter.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * All defaults are proto3 empty values, with VOLUME_TYPE_UNSPECIFIED for the type, so
 * VolumeHistoryRequest() has no fields set.
 */
data class VolumeHistoryRequest(
  val orgNum: String = "",
  val orderId: String = "",
  val volumeType: VolumeType = VolumeType.VOLUME_TYPE_UNSPECIFIED,
  val fromCache: Boolean = false,
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<VolumeHistoryRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Messages have no builder, so a changed one is made with copy.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    @JvmField val ADAPTER: ProtoAdapter<VolumeHistoryRequest> =
      VolumeHistoryRequestAdapter(FieldEncoding.LENGTH_DELIMITED, VolumeHistoryRequest::class, Syntax.PROTO_3)
  }
}
