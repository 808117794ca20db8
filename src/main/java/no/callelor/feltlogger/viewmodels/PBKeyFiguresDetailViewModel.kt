/*
 * Holds one immutable key-figures detail model: an update value, title and subtitle, eight
 * optional nested messages and an optional timestamp, plus unknown fields carried through from
 * decoding. Encoding and decoding go through ADAPTER, a PBKeyFiguresDetailViewModelAdapter set up
 * for length-delimited proto3. equals and hashCode cover every field including unknown fields,
 * while toString prints only the known fields.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Defaults mirror the proto3 defaults the adapter skips when encoding, so a message built with no
 * arguments encodes to just its unknown fields, which are empty by default.
 */
class PBKeyFiguresDetailViewModel(
  val updated: Float = 0.0F,
  val title: String = "",
  val subtitle: String = "",
  val production: KeyFiguresDetailProduction? = null,
  val productionChart: KeyFiguresDetailProductionCharts? = null,
  val measurement: KeyFiguresDetail? = null,
  val wrecked: KeyFiguresDetailTextValueCard? = null,
  val downgrade: KeyFiguresDetailTextValueCard? = null,
  val pickupLocation: KeyFiguresDetailPickupLocation? = null,
  val measuringTickets: KeyFiguresDetailMeasuringTickets? = null,
  val updatedAt: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PBKeyFiguresDetailViewModel, Nothing>(ADAPTER, unknownFields) {
  // Builders are not supported for this message.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBKeyFiguresDetailViewModel) return false
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (updated != other.updated) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (production != other.production) return false
    if (productionChart != other.productionChart) return false
    if (measurement != other.measurement) return false
    if (wrecked != other.wrecked) return false
    if (downgrade != other.downgrade) return false
    if (pickupLocation != other.pickupLocation) return false
    if (measuringTickets != other.measuringTickets) return false
    if (updatedAt != other.updatedAt) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the Message base field; zero means not yet computed, so a hash that
    // itself works out to zero is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, and a null nested message adds 0.
      result = result * 37 + updated.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + subtitle.hashCode()
      result = result * 37 + (production?.hashCode() ?: 0)
      result = result * 37 + (productionChart?.hashCode() ?: 0)
      result = result * 37 + (measurement?.hashCode() ?: 0)
      result = result * 37 + (wrecked?.hashCode() ?: 0)
      result = result * 37 + (downgrade?.hashCode() ?: 0)
      result = result * 37 + (pickupLocation?.hashCode() ?: 0)
      result = result * 37 + (measuringTickets?.hashCode() ?: 0)
      result = result * 37 + (updatedAt?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """updated=$updated"""
    // Strings pass through sanitize; updated, title and subtitle are always listed even at their
    // defaults, while each null optional field is left out.
    result += """title=${sanitize(title)}"""
    result += """subtitle=${sanitize(subtitle)}"""
    if (production != null) result += """production=$production"""
    if (productionChart != null) result += """productionChart=$productionChart"""
    if (measurement != null) result += """measurement=$measurement"""
    if (wrecked != null) result += """wrecked=$wrecked"""
    if (downgrade != null) result += """downgrade=$downgrade"""
    if (pickupLocation != null) result += """pickupLocation=$pickupLocation"""
    if (measuringTickets != null) result += """measuringTickets=$measuringTickets"""
    if (updatedAt != null) result += """updatedAt=$updatedAt"""
    return result.joinToString(prefix = "PBKeyFiguresDetailViewModel{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PBKeyFiguresDetailViewModel> = PBKeyFiguresDetailViewModelAdapter(
        FieldEncoding.LENGTH_DELIMITED, PBKeyFiguresDetailViewModel::class, Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
