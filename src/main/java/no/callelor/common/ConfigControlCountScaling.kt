/*
 * Holds count-scaling settings as an immutable proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. Fields at their proto3 default (0, 0.0 or the UNSPECIFIED
 * rounding mode) are left out on encode and restored on decode, so a default value and an absent
 * one look the same. Unknown tags and rounding-mode numbers the enum does not list are kept in
 * unknownFields and written back out, so they survive a decode and re-encode round trip.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ConfigControlCountScaling(
  val baseCount: Int = 0,
  val divisor: Double = 0.0,
  val multiplier: Int = 0,
  val roundingMode: ConfigControlCountRoundingMode = ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigControlCountScaling, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigControlCountScaling) return false
    if (unknownFields != other.unknownFields) return false
    if (baseCount != other.baseCount) return false
    if (divisor != other.divisor) return false
    if (multiplier != other.multiplier) return false
    if (roundingMode != other.roundingMode) return false
    return true
  }

  /**
   * Caches the hash in the base class, where 0 means not yet computed, so a hash that really works
   * out to 0 is recomputed on each call; it combines the same fields equals compares, starting
   * from unknownFields and multiplying by 37 at each step.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + baseCount.hashCode()
      result = result * 37 + divisor.hashCode()
      result = result * 37 + multiplier.hashCode()
      result = result * 37 + roundingMode.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """baseCount=$baseCount"""
    result += """divisor=$divisor"""
    result += """multiplier=$multiplier"""
    result += """roundingMode=$roundingMode"""
    return result.joinToString(prefix = "ConfigControlCountScaling{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConfigControlCountScaling> = object :
        ProtoAdapter<ConfigControlCountScaling>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfigControlCountScaling::class, 
      "type.googleapis.com/common.ConfigControlCountScaling", 
      Syntax.PROTO_3, 
      null, 
      "configmodel.proto"
    ) {
      // No field is marked for redaction, so the same instance is returned.
      override fun redact(value: ConfigControlCountScaling): ConfigControlCountScaling = value

      // Must count exactly the bytes encode writes, skipping the same default fields. For example,
      // divisor 2.5 adds 9 bytes: one key byte for tag 2 with the 64-bit wire type plus 8 bytes of
      // IEEE double. A divisor of 0.0 adds nothing.
      override fun encodedSize(value: ConfigControlCountScaling): Int {
        var size = value.unknownFields.size
        if (value.baseCount != 0) size += ProtoAdapter.c.encodedSizeWithTag(1, value.baseCount)
        if (!value.divisor.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.divisor)
        if (value.multiplier != 0) size += ProtoAdapter.c.encodedSizeWithTag(3, value.multiplier)
        if (value.roundingMode != ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED) size += ConfigControlCountRoundingMode.ADAPTER.encodedSizeWithTag(4, value.roundingMode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConfigControlCountScaling) {
        if (value.baseCount != 0) ProtoAdapter.c.encodeWithTag(writer, 1, value.baseCount)
        if (!value.divisor.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.divisor)
        if (value.multiplier != 0) ProtoAdapter.c.encodeWithTag(writer, 3, value.multiplier)
        if (value.roundingMode != ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED) ConfigControlCountRoundingMode.ADAPTER.encodeWithTag(writer, 4, value.roundingMode)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter prepends, so unknown fields are written first and then tags 4 down to
      // 1; the finished bytes come out in the same order as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, value: ConfigControlCountScaling) {
        writer.writeBytes(value.unknownFields)
        if (value.roundingMode != ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED) ConfigControlCountRoundingMode.ADAPTER.encodeWithTag(writer, 4, value.roundingMode)
        if (value.multiplier != 0) ProtoAdapter.c.encodeWithTag(writer, 3, value.multiplier)
        if (!value.divisor.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.divisor)
        if (value.baseCount != 0) ProtoAdapter.c.encodeWithTag(writer, 1, value.baseCount)
      }

      // Every field starts at its default, so a tag missing from the input leaves that default;
      // when a tag appears more than once, the last occurrence wins.
      override fun decode(reader: ProtoReader): ConfigControlCountScaling {
        var baseCount: Int = 0
        var divisor: Double = 0.0
        var multiplier: Int = 0
        var roundingMode: ConfigControlCountRoundingMode = ConfigControlCountRoundingMode.CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> baseCount = ProtoAdapter.c.decode(reader)
            2 -> divisor = ProtoAdapter.DOUBLE.decode(reader)
            3 -> multiplier = ProtoAdapter.c.decode(reader)
            4 -> try {
              roundingMode = ConfigControlCountRoundingMode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A rounding-mode number with no matching enum constant leaves roundingMode
              // unchanged and is stored as an unknown varint under tag 4, so re-encoding still
              // writes it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields closes the message opened by beginMessage and returns the
        // bytes gathered from the else branch and from addUnknownField.
        return ConfigControlCountScaling(
          baseCount = baseCount,
          divisor = divisor,
          multiplier = multiplier,
          roundingMode = roundingMode,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }
  }

  /**
   * Message is parameterised with Nothing as its builder type, so there is no builder; new values
   * come from the constructor's named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
