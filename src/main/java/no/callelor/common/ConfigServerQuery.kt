/*
 * Immutable proto3 message pairing a query name with a list of returnFields, encoded and decoded
 * by the ConfigServerQueryAdapter held in ADAPTER. The constructor stores name directly and stores
 * returnFields after passing it through b.a with the field name. equals, hashCode and toString
 * then read the stored values.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigServerQuery constructor(name: String = "", returnFields: List<String> = emptyList(), unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ConfigServerQuery, Nothing>(ADAPTER, unknownFields) {
    val name: String

    val returnFields: List<String>
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigServerQuery) return false
        return if (a() != other.a()) false else this.name == other.name && this.returnFields == other.returnFields
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // The terms combine as (h(a())*37 + h(name))*37 + h(returnFields). Because
            // List.hashCode depends on element order, swapping two list entries usually changes
            // the hash.
            result = (a().hashCode() * 37 + this.name.hashCode()) * 37 + this.returnFields.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result.add("name=" + b.a(this.name))
        // An empty returnFields list is left out of the text, while name is always printed.
        if (this.returnFields.isNotEmpty()) result.add("returnFields=" + b.a(this.returnFields))
        return result.joinToString(", ", "ConfigServerQuery{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigServerQuery> = ConfigServerQueryAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigServerQuery::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    init {
        this.name = name
        this.returnFields = b.a("returnFields", returnFields)
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
