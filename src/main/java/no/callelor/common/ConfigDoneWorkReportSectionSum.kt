/*
 * Holds the setup for one report section sum, made of two titles, two factor field names and two
 * flags, as an immutable Wire proto3 message. Encoding and decoding are done by the companion
 * ADAPTER, a ConfigDoneWorkReportSectionSumAdapter. The class adds field-by-field equality, a
 * cached hash and a toString.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigDoneWorkReportSectionSum(
    val TitleNO: String = "",
    val TitleEN: String = "",
    val factorField1: String = "",
    val factorField2: String = "",
    val sumInTotalTable: Boolean = false,
    val averageInTotalTable: Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDoneWorkReportSectionSum, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigDoneWorkReportSectionSum) return false
        if (a() != other.a()) return false
        if (TitleNO != other.TitleNO) return false
        if (TitleEN != other.TitleEN) return false
        if (factorField1 != other.factorField1) return false
        if (factorField2 != other.factorField2) return false
        if (sumInTotalTable != other.sumInTotalTable) return false
        if (averageInTotalTable != other.averageInTotalTable) return false
        return true
    }
    /**
     * The hash starts from a().hashCode() and folds in the six fields in declaration order,
     * multiplying by 37 each step. With all four strings empty and both flags false (hash 1237
     * each), it becomes a().hashCode() * 37^6, wrapped in Int, plus 1237 * 37 + 1237 = 47006. That
     * is cached unless the result is 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + TitleNO.hashCode()
            result = result * 37 + TitleEN.hashCode()
            result = result * 37 + factorField1.hashCode()
            result = result * 37 + factorField2.hashCode()
            result = result * 37 + sumInTotalTable.hashCode()
            result = result * 37 + averageInTotalTable.hashCode()
            super.hashCode = result
        }
        return result
    }
    /**
     * Lists all six fields on every call in declaration order, with defaults included.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        result += """TitleNO=${b.a(TitleNO)}"""
        result += """TitleEN=${b.a(TitleEN)}"""
        result += """factorField1=${b.a(factorField1)}"""
        result += """factorField2=${b.a(factorField2)}"""
        result += """sumInTotalTable=$sumInTotalTable"""
        result += """averageInTotalTable=$averageInTotalTable"""
        return result.joinToString(prefix = "ConfigDoneWorkReportSectionSum{", separator = ", ", postfix = "}")
    }
    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDoneWorkReportSectionSum> = ConfigDoneWorkReportSectionSumAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigDoneWorkReportSectionSum::class, com.squareup.wire.Syntax.PROTO_3)
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
