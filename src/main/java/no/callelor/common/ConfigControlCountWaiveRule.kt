/*
 * Holds a rule made of three strings and two optional match values as an immutable proto3 message
 * and converts it to and from protobuf bytes through the companion ADAPTER. The three plain
 * strings follow proto3 defaults: an empty string is not written, and a missing one decodes as
 * empty. stringEquals and numericEquals instead track presence through null, so an explicitly set
 * empty string or 0.0 is written and read back as set, while null writes nothing. Unknown tags are
 * kept in unknownFields and re-emitted on encode.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigControlCountWaiveRule(
  val collectionSuffix: String = "",
  val sourceCollectionSuffix: String = "",
  val fieldName: String = "",
  val stringEquals: String? = null,
  val numericEquals: Double? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigControlCountWaiveRule, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigControlCountWaiveRule) return false
    if (unknownFields != other.unknownFields) return false
    if (collectionSuffix != other.collectionSuffix) return false
    if (sourceCollectionSuffix != other.sourceCollectionSuffix) return false
    if (fieldName != other.fieldName) return false
    if (stringEquals != other.stringEquals) return false
    if (numericEquals != other.numericEquals) return false
    return true
  }

  /**
   * Null optional fields contribute 0 to the hash. As in the other messages, the result is cached
   * in the base class, with 0 meaning not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + collectionSuffix.hashCode()
      result = result * 37 + sourceCollectionSuffix.hashCode()
      result = result * 37 + fieldName.hashCode()
      result = result * 37 + (stringEquals?.hashCode() ?: 0)
      result = result * 37 + (numericEquals?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * String values pass through Wire's sanitize before being printed. stringEquals and
   * numericEquals appear only when non-null, so an unset value can be told apart from an empty or
   * zero one in the output.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """collectionSuffix=${sanitize(collectionSuffix)}"""
    result += """sourceCollectionSuffix=${sanitize(sourceCollectionSuffix)}"""
    result += """fieldName=${sanitize(fieldName)}"""
    if (stringEquals != null) result += """stringEquals=${sanitize(stringEquals)}"""
    if (numericEquals != null) result += """numericEquals=$numericEquals"""
    return result.joinToString(prefix = "ConfigControlCountWaiveRule{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<ConfigControlCountWaiveRule> = object :
        ProtoAdapter<ConfigControlCountWaiveRule>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfigControlCountWaiveRule::class, 
      "type.googleapis.com/common.ConfigControlCountWaiveRule", 
      Syntax.PROTO_3, 
      null, 
      "configmodel.proto"
    ) {
      override fun redact(value: ConfigControlCountWaiveRule): ConfigControlCountWaiveRule = value

      // Tags 4 and 5 are sized without a default check: Wire's ProtoAdapter counts a null value as
      // 0 bytes, while a set value counts even when it is empty or zero. For example, stringEquals
      // = "" adds 2 bytes, one key byte and one zero-length byte.
      override fun encodedSize(value: ConfigControlCountWaiveRule): Int {
        var size = value.unknownFields.size
        if (value.collectionSuffix != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collectionSuffix)
        if (value.sourceCollectionSuffix != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sourceCollectionSuffix)
        if (value.fieldName != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fieldName)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.stringEquals)
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.numericEquals)
        return size
      }

      // Must write the same fields encodedSize counted, in ascending tag order, with unknownFields
      // appended last.
      override fun encode(writer: ProtoWriter, value: ConfigControlCountWaiveRule) {
        if (value.collectionSuffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionSuffix)
        if (value.sourceCollectionSuffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sourceCollectionSuffix)
        if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fieldName)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stringEquals)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.numericEquals)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter prepends, so unknown fields go first and tags run 5 down to 1; this
      // yields the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: ConfigControlCountWaiveRule) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.numericEquals)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stringEquals)
        if (value.fieldName != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fieldName)
        if (value.sourceCollectionSuffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sourceCollectionSuffix)
        if (value.collectionSuffix != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collectionSuffix)
      }

      // Optional fields start as null, not as empty or 0.0, so only a tag actually present in the
      // input marks them set; a repeated tag keeps its last value.
      override fun decode(reader: ProtoReader): ConfigControlCountWaiveRule {
        var collectionSuffix: String = ""
        var sourceCollectionSuffix: String = ""
        var fieldName: String = ""
        var stringEquals: String? = null
        var numericEquals: Double? = null
        val unknownFields = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> collectionSuffix = ProtoAdapter.STRING.decode(reader)
            2 -> sourceCollectionSuffix = ProtoAdapter.STRING.decode(reader)
            3 -> fieldName = ProtoAdapter.STRING.decode(reader)
            4 -> stringEquals = ProtoAdapter.STRING.decode(reader)
            5 -> numericEquals = ProtoAdapter.DOUBLE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The gathered unknown fields are attached here so encode can write them back unchanged.
        return ConfigControlCountWaiveRule(
          collectionSuffix = collectionSuffix,
          sourceCollectionSuffix = sourceCollectionSuffix,
          fieldName = fieldName,
          stringEquals = stringEquals,
          numericEquals = numericEquals,
          unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
        )
      }
    }
  }

  /**
   * No builder exists; new values come from the constructor's named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
