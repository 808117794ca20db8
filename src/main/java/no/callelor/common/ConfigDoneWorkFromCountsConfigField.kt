/*
 * Immutable proto3 message of three strings and a Long, serialized through the shared ADAPTER in
 * its companion. equals, hashCode and toString work field by field, and the first two also use the
 * value of a(). There is no builder, so a changed copy must be made through the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigDoneWorkFromCountsConfigField(
    val countField: String = "",
    val countTypeField: String = "",
    val doneField: String = "",
    val doneFieldDecimalCount: Long = 0L,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDoneWorkFromCountsConfigField, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is ConfigDoneWorkFromCountsConfigField) return false
        // a() is compared before the fields, so two instances with equal fields but different a()
        // values are not equal.
        if(a() != other.a()) return false
        if(countField != other.countField) return false
        if(countTypeField != other.countTypeField) return false
        if(doneField != other.doneField) return false
        if(doneFieldDecimalCount != other.doneFieldDecimalCount) return false
        return true
    }

    // cached in the base class; 0 means not yet computed
    override fun hashCode(): Int {
        var result = super.hashCode
        // A hash that comes out as exactly 0 cannot be told apart from the unset state, so it is
        // rebuilt on every call. Int overflow in the times-37 steps wraps silently.
        if(result == 0) {
            result = a().hashCode()
            result = result * 37 + countField.hashCode()
            result = result * 37 + countTypeField.hashCode()
            result = result * 37 + doneField.hashCode()
            result = result * 37 + doneFieldDecimalCount.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val list = mutableListOf<String>()
            list += "countField=${b.a(countField)}"
            list += "countTypeField=${b.a(countTypeField)}"
            list += "doneField=${b.a(doneField)}"
            // The Long is printed as is, while each string goes through b.a first.
            list += "doneFieldDecimalCount=$doneFieldDecimalCount"
            return list.joinToString(separator = ", ", prefix = "ConfigDoneWorkFromCountsConfigField{", postfix = "}")
        }

    companion object {
        private const val serialVersionUID = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDoneWorkFromCountsConfigField> = ConfigDoneWorkFromCountsConfigFieldAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigDoneWorkFromCountsConfigField::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Always throws because the builder type is Nothing; build a new instance with named constructor
   * arguments instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
