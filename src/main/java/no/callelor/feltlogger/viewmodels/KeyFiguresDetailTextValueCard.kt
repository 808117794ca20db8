/*
 * Wire message holding a titled card of text values, with adapter aliases for other generated
 * messages.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The defaults are the proto3 empty values, so a message with no fields set equals
 * KeyFiguresDetailTextValueCard().
 */
data class KeyFiguresDetailTextValueCard(
  val title: String = "",
  val textValues: List<KeyFiguresDetailTextValue> = emptyList(),
  override val unknownFields: ByteString = ByteString.EMPTY,
) : Message<KeyFiguresDetailTextValueCard, Nothing>(TEXT_VALUE_CARD_ADAPTER, unknownFields) {
  /**
   * No builder exists, so changed messages are made with the data class copy instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")

  companion object {
    @JvmField val TEXT_VALUE_CARD_ADAPTER: ProtoAdapter<KeyFiguresDetailTextValueCard> =
      PBKeyFiguresDetailTextValueCardAdapter(FieldEncoding.LENGTH_DELIMITED, KeyFiguresDetailTextValueCard::class, Syntax.PROTO_3)
  }
}

// The adapters call these generated messages' adapters by the names below.
val KeyFiguresDetailTextValue.Companion.TEXT_VALUE_ADAPTER: ProtoAdapter<KeyFiguresDetailTextValue> get() = KeyFiguresDetailTextValue.ADAPTER
/**
 * Both getters hand back the message's existing ADAPTER, so the renamed and the original names
 * share one instance.
 */
val KeyFiguresDetailProductionCharts.Companion.CHARTS_ADAPTER: ProtoAdapter<KeyFiguresDetailProductionCharts> get() = KeyFiguresDetailProductionCharts.ADAPTER
