/*
 * Immutable proto3 message of seven scalar settings and three lists, serialized through the
 * ADAPTER in its companion. Each list is stored as what b.a returns for the constructor argument
 * and its field name. equals, hashCode and toString then read those stored properties together
 * with a(). No builder exists, so any change means calling the constructor again, where every
 * parameter has a default.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigDoneWorkReportConfig(
    val reportTitleNo: String = "",
    val reportTitleEn: String = "",
    val includeSlope: Boolean = false,
    val sectionTitleKeyNO: String = "",
    val sectionTitleKeyEN: String = "",
    val sectionTitleField: String = "",
    sectionSums: List<ConfigDoneWorkReportSectionSum> = emptyList(),
    fields: List<ConfigDoneWorkReportField> = emptyList(),
    reportSumFields: List<ConfigDoneWorkSumField> = emptyList(),
    val templateURL: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDoneWorkReportConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * These public properties hold the values b.a returns, not the constructor parameters of the
     * same names. That is why the list parameters are not declared as val.
     */
    val sectionSums: List<ConfigDoneWorkReportSectionSum> = b.a("sectionSums", sectionSums)
    val fields: List<ConfigDoneWorkReportField> = b.a("fields", fields)
    val reportSumFields: List<ConfigDoneWorkSumField> = b.a("reportSumFields", reportSumFields)

    override fun equals(other: Any?): Boolean {
        if(other === this) return true
        if(other !is ConfigDoneWorkReportConfig) return false
        if(a() != other.a()) return false
        if(reportTitleNo != other.reportTitleNo) return false
        if(reportTitleEn != other.reportTitleEn) return false
        if(includeSlope != other.includeSlope) return false
        if(sectionTitleKeyNO != other.sectionTitleKeyNO) return false
        if(sectionTitleKeyEN != other.sectionTitleKeyEN) return false
        if(sectionTitleField != other.sectionTitleField) return false
        // Lists compare element by element in order, so the same section sums in a different order
        // make two configs unequal.
        if(sectionSums != other.sectionSums) return false
        if(fields != other.fields) return false
        if(reportSumFields != other.reportSumFields) return false
        if(templateURL != other.templateURL) return false
        return true
    }

    // cached in the base class; 0 means not yet computed
    override fun hashCode(): Int {
        var result = super.hashCode
        if(result == 0) {
            result = a().hashCode()
            result = result * 37 + reportTitleNo.hashCode()
            result = result * 37 + reportTitleEn.hashCode()
            // includeSlope contributes Boolean.hashCode, 1231 for true and 1237 for false, at its
            // position in the times-37 chain.
            result = result * 37 + includeSlope.hashCode()
            result = result * 37 + sectionTitleKeyNO.hashCode()
            result = result * 37 + sectionTitleKeyEN.hashCode()
            result = result * 37 + sectionTitleField.hashCode()
            result = result * 37 + sectionSums.hashCode()
            result = result * 37 + fields.hashCode()
            result = result * 37 + reportSumFields.hashCode()
            result = result * 37 + templateURL.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val list = mutableListOf<String>()
            list += "reportTitleNo=${b.a(reportTitleNo)}"
            list += "reportTitleEn=${b.a(reportTitleEn)}"
            list += "includeSlope=$includeSlope"
            list += "sectionTitleKeyNO=${b.a(sectionTitleKeyNO)}"
            list += "sectionTitleKeyEN=${b.a(sectionTitleKeyEN)}"
            list += "sectionTitleField=${b.a(sectionTitleField)}"
            // Empty lists are left out of the text entirely, while every scalar is always listed.
            // A config with only templateURL set still prints the six scalar entries before it.
            if(sectionSums.isNotEmpty())list += "sectionSums=$sectionSums"
            if(fields.isNotEmpty())list += "fields=$fields"
            if(reportSumFields.isNotEmpty())list += "reportSumFields=$reportSumFields"
            list += "templateURL=${b.a(templateURL)}"
            return list.joinToString(separator = ", ", prefix = "ConfigDoneWorkReportConfig{", postfix = "}")
        }

    companion object {
        private const val serialVersionUID = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDoneWorkReportConfig> = ConfigDoneWorkReportConfigAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigDoneWorkReportConfig::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Calling this always throws UnsupportedOperationException; a copy with changed values must go
   * through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
