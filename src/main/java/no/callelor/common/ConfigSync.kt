/*
 * Immutable proto3 message for sync settings: a bucket, a list of ConfigSyncCollection entries,
 * intervalMinutes and orgPrefix, plus unknownFields for the Message base. ConfigSyncAdapter, held
 * in ADAPTER, does all the wire work. This class provides value equality over a() and all four
 * fields, a hash cached in super.hashCode, and a text form.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigSync constructor(bucket: String = "", collections: List<ConfigSyncCollection> = emptyList(), intervalMinutes: Long = 0L, orgPrefix: String = "", unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ConfigSync, Nothing>(ADAPTER, unknownFields) {
    val bucket: String

    val collections: List<ConfigSyncCollection>

    val intervalMinutes: Long

    val orgPrefix: String
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSync) return false
        return if (a() != other.a()) false else this.bucket == other.bucket && this.collections == other.collections && this.intervalMinutes == other.intervalMinutes && this.orgPrefix == other.orgPrefix
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Example: if a() hashes to 0 and every field is at its default, the running value
            // goes 0, 0, 1, 37, 1369. An empty List hashes to 1, while an empty String and a Long
            // 0 both hash to 0.
            result = (((a().hashCode() * 37 + this.bucket.hashCode()) * 37 + this.collections.hashCode()) * 37 + this.intervalMinutes.hashCode()) * 37 + this.orgPrefix.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result.add("bucket=" + b.a(this.bucket))
        // collections is printed with the list's own toString and dropped when empty, while
        // intervalMinutes appears even when it is 0.
        if (this.collections.isNotEmpty()) result.add("collections=" + this.collections)
        result.add("intervalMinutes=" + this.intervalMinutes)
        result.add("orgPrefix=" + b.a(this.orgPrefix))
        return result.joinToString(", ", "ConfigSync{", "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigSync> = ConfigSyncAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigSync::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

    init {
        this.bucket = bucket
        this.collections = b.a("collections", collections)
        this.intervalMinutes = intervalMinutes
        this.orgPrefix = orgPrefix
    }


  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
