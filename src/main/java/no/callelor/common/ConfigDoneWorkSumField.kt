/*
 * Carries one field's settings for a work sum and converts them to and from protobuf through the
 * companion ADAPTER: a name, two flags, and No/En string pairs for an alias, a numerator and a
 * denominator. encodedSize, encode and the reverse encode each skip a field that holds its default
 * ("" or false), and decode starts each field at that same default, so a skipped field round-trips
 * to an equal value. equals, hashCode and toString cover all nine fields plus the a() result.
 * newBuilder throws, so instances come only from the constructor.
 */
package no.callelor.common

/**
 * Protobuf message `common.ConfigDoneWorkSumField`.
 */
class ConfigDoneWorkSumField(
    val fieldName: String = "",
    val aggregate: Boolean = false,
    val average: Boolean = false,
    val aliasNo: String = "",
    val aliasEn: String = "",
    val numeratorNo: String = "",
    val numeratorEn: String = "",
    val denominatorNo: String = "",
    val denominatorEn: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDoneWorkSumField, Nothing>(ADAPTER, unknownFields) {
    /**
     * Checks run cheapest first: identity, then type, then the a() result, then the nine fields in
     * tag order; the first mismatch returns false.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigDoneWorkSumField) return false
        if (this.a() != other.a()) return false
        if (fieldName != other.fieldName) return false
        if (aggregate != other.aggregate) return false
        if (average != other.average) return false
        if (aliasNo != other.aliasNo) return false
        if (aliasEn != other.aliasEn) return false
        if (numeratorNo != other.numeratorNo) return false
        if (numeratorEn != other.numeratorEn) return false
        if (denominatorNo != other.denominatorNo) return false
        if (denominatorEn != other.denominatorEn) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed. Each step multiplies
        // the running value by 37 and adds the next field's hash. Boolean.hashCode gives 1231 for
        // true and 1237 for false, so from a running value r, aggregate = true yields r * 37 +
        // 1231. Overflow wraps silently.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + fieldName.hashCode()
            result = result * 37 + aggregate.hashCode()
            result = result * 37 + average.hashCode()
            result = result * 37 + aliasNo.hashCode()
            result = result * 37 + aliasEn.hashCode()
            result = result * 37 + numeratorNo.hashCode()
            result = result * 37 + numeratorEn.hashCode()
            result = result * 37 + denominatorNo.hashCode()
            result = result * 37 + denominatorEn.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike the encoders, toString prints every field, defaults included, so an all-default
        // message still lists the name, both flags and the six text fields.
        result += """fieldName=${com.squareup.wire.internal.sanitize(fieldName)}"""
        result += """aggregate=$aggregate"""
        result += """average=$average"""
        result += """aliasNo=${com.squareup.wire.internal.sanitize(aliasNo)}"""
        result += """aliasEn=${com.squareup.wire.internal.sanitize(aliasEn)}"""
        result += """numeratorNo=${com.squareup.wire.internal.sanitize(numeratorNo)}"""
        result += """numeratorEn=${com.squareup.wire.internal.sanitize(numeratorEn)}"""
        result += """denominatorNo=${com.squareup.wire.internal.sanitize(denominatorNo)}"""
        result += """denominatorEn=${com.squareup.wire.internal.sanitize(denominatorEn)}"""
        return result.joinToString(prefix = "ConfigDoneWorkSumField{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDoneWorkSumField> = object : com.squareup.wire.ProtoAdapter<ConfigDoneWorkSumField>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigDoneWorkSumField::class,
            "type.googleapis.com/common.ConfigDoneWorkSumField",
            com.squareup.wire.Syntax.PROTO_3,
            null,
            "configmodel.proto"
        ) {
      // Returns the value unchanged; no field is cleared on redaction.
      override fun redact(value: ConfigDoneWorkSumField): ConfigDoneWorkSumField = value

            // Encoded size in bytes
            override fun encodedSize(value: ConfigDoneWorkSumField): Int {
                // Each condition here must match the one in both encode methods, because this size
                // has to equal the bytes they write. A default field adds nothing, so an
                // all-default message counts only value.a().e().
                var size = value.a().e()
                if (value.fieldName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.fieldName)
                if (value.aggregate) size += com.squareup.wire.ProtoAdapter.b.a(2, value.aggregate)
                if (value.average) size += com.squareup.wire.ProtoAdapter.b.a(3, value.average)
                if (value.aliasNo != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.aliasNo)
                if (value.aliasEn != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.aliasEn)
                if (value.numeratorNo != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.numeratorNo)
                if (value.numeratorEn != "") size += com.squareup.wire.ProtoAdapter.l_3.a(7, value.numeratorEn)
                if (value.denominatorNo != "") size += com.squareup.wire.ProtoAdapter.l_3.a(8, value.denominatorNo)
                if (value.denominatorEn != "") size += com.squareup.wire.ProtoAdapter.l_3.a(9, value.denominatorEn)
                return size
            }

            // Writes the fields in tag order, then the unknown fields
            override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigDoneWorkSumField) {
                // Fields go out in ascending tag order, 1 to 9. For example, fieldName = "x" with
                // both flags false and every text field empty writes only tag 1 before the final
                // writer.a call.
                if (value.fieldName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.fieldName)
                if (value.aggregate) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.aggregate)
                if (value.average) com.squareup.wire.ProtoAdapter.b.a(writer, 3, value.average)
                if (value.aliasNo != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.aliasNo)
                if (value.aliasEn != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.aliasEn)
                if (value.numeratorNo != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.numeratorNo)
                if (value.numeratorEn != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.numeratorEn)
                if (value.denominatorNo != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.denominatorNo)
                if (value.denominatorEn != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 9, value.denominatorEn)
                writer.a(value.a())
            }

            // Reverse writer: unknown fields first, then the fields from the highest tag down
            override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigDoneWorkSumField) {
                // ReverseProtoWriter builds its output from the end backwards. Writing value.a()
                // first and then tags 9 down to 1 therefore gives the same byte order as the
                // forward encode.
                writer.a(value.a())
                if (value.denominatorEn != "") com.squareup.wire.ProtoAdapter.l_3.a(
                    writer, 9, value.denominatorEn)
                if (value.denominatorNo != "") com.squareup.wire.ProtoAdapter.l_3.a(
                    writer, 8, value.denominatorNo)
                if (value.numeratorEn != "") com.squareup.wire.ProtoAdapter.l_3.a(
                    writer, 7, value.numeratorEn)
                if (value.numeratorNo != "") com.squareup.wire.ProtoAdapter.l_3.a(
                    writer, 6, value.numeratorNo)
                if (value.aliasEn != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.aliasEn)
                if (value.aliasNo != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.aliasNo)
                if (value.average) com.squareup.wire.ProtoAdapter.b.a(writer, 3, value.average)
                if (value.aggregate) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.aggregate)
                if (value.fieldName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.fieldName)
            }

            // Decodes a message; unrecognised tags are kept as unknown fields
            override fun decode(reader: com.squareup.wire.ProtoReader): ConfigDoneWorkSumField {
                // Each local starts at the proto3 default, so a field missing from the input
                // decodes to "" or false, which is the same value the encoders leave out.
                var fieldName = ""
                var aggregate = false
                var average = false
                var aliasNo = ""
                var aliasEn = ""
                var numeratorNo = ""
                var numeratorEn = ""
                var denominatorNo = ""
                var denominatorEn = ""
                val token = reader.a()
                while (true) {
                    // Tags may arrive in any order. A tag seen twice overwrites the earlier value,
                    // so tag 4 read with "a" and then "b" leaves aliasNo = "b".
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> fieldName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        2 -> aggregate = com.squareup.wire.ProtoAdapter.b.a(reader)
                        3 -> average = com.squareup.wire.ProtoAdapter.b.a(reader)
                        4 -> aliasNo = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        5 -> aliasEn = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        6 -> numeratorNo = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        7 -> numeratorEn = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        8 -> denominatorNo = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        9 -> denominatorEn = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        else -> reader.a(tag)
                    }
                }
                // The token taken from reader.a() before the loop is handed back to
                // reader.a(token) only after every tag has been read, so the two calls bracket the
                // loop.
                return ConfigDoneWorkSumField(
                    fieldName = fieldName,
                    aggregate = aggregate,
                    average = average,
                    aliasNo = aliasNo,
                    aliasEn = aliasEn,
                    numeratorNo = numeratorNo,
                    numeratorEn = numeratorEn,
                    denominatorNo = denominatorNo,
                    denominatorEn = denominatorEn,
                    unknownFields = reader.a(token)
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Always throws UnsupportedOperationException; to change a field, build a new instance through
   * the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
