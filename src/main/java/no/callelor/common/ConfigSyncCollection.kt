/*
 * Describes one synchronized collection as an immutable Wire proto3 message. It holds naming,
 * attachment and index settings, a batch size, push, pull and map switches, three repeated lists,
 * and optional nested filter and identity messages. The lists are frozen at construction. equals,
 * hashCode and toString each walk the fields in one fixed order, so equal messages hash alike.
 * Unknown fields kept from decoding take part in equality and hashing, and encoding and decoding
 * go through the companion ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConfigSyncCollection(
    val alias: String = "",
    val appFeature: String = "",
    val attachmentFilenamesField: String = "",
    val attachmentsBucket: String = "",
    val batchSize: Int = 0,
    val disablePull: Boolean = false,
    val disablePush: Boolean = false,
    ftsFields: List<String> = listOf(),
    children: List<ConfigSyncCollectionChild> = listOf(),
    indexFields: List<String> = listOf(),
    val initialDump: String = "",
    val name: String = "",
    val rpi: Boolean = false,
    val skipWaitOnAdd: Boolean = false,
    val syncFilter: ConfigSyncFilter? = null,
    val syncByLocalGlobalIds: Boolean = false,
    val disableMap: Boolean = false,
    val sendAllGlobalIdsToServer: Boolean = false,
    val identity: ConfigSyncCollectionIdentity? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigSyncCollection, Nothing>(ConfigSyncCollection.ADAPTER, unknownFields) {
    /**
     * These properties shadow the constructor parameters of the same name. The public lists are
     * the values returned by Wire's immutableCopyOf, labelled with the field name, not the lists
     * the caller passed in.
     */
    val ftsFields: List<String> = immutableCopyOf("ftsFields", ftsFields)
    val children: List<ConfigSyncCollectionChild> = immutableCopyOf("children", children)
    val indexFields: List<String> = immutableCopyOf("indexFields", indexFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigSyncCollection) return false
        // Checks run from unknown fields through each field in declaration order and stop at the
        // first mismatch. Lists compare element by element, and nullable nested messages are equal
        // when both are null.
        return when {
            unknownFields != other.unknownFields -> false
            this.alias != other.alias -> false
            this.appFeature != other.appFeature -> false
            this.attachmentFilenamesField != other.attachmentFilenamesField -> false
            this.attachmentsBucket != other.attachmentsBucket -> false
            this.batchSize != other.batchSize -> false
            this.disablePull != other.disablePull -> false
            this.disablePush != other.disablePush -> false
            this.ftsFields != other.ftsFields -> false
            this.children != other.children -> false
            this.indexFields != other.indexFields -> false
            this.initialDump != other.initialDump -> false
            this.name != other.name -> false
            this.rpi != other.rpi -> false
            this.skipWaitOnAdd != other.skipWaitOnAdd -> false
            this.syncFilter != other.syncFilter -> false
            this.syncByLocalGlobalIds != other.syncByLocalGlobalIds -> false
            this.disableMap != other.disableMap -> false
            this.sendAllGlobalIdsToServer != other.sendAllGlobalIdsToServer -> false
            this.identity != other.identity -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The computed hash is cached in the message; 0 means not computed yet
        var result = super.hashCode
        // Each step multiplies by 37 and adds the next field's hash, in the order equals uses, so
        // reordering lines changes the hash values. With an unknown-field hash u and an alias hash
        // a, the first two steps give u*37 + a.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.alias.hashCode()
            result = result * 37 + this.appFeature.hashCode()
            result = result * 37 + this.attachmentFilenamesField.hashCode()
            result = result * 37 + this.attachmentsBucket.hashCode()
            result = result * 37 + this.batchSize.hashCode()
            result = result * 37 + this.disablePull.hashCode()
            result = result * 37 + this.disablePush.hashCode()
            result = result * 37 + this.ftsFields.hashCode()
            result = result * 37 + this.children.hashCode()
            result = result * 37 + this.indexFields.hashCode()
            result = result * 37 + this.initialDump.hashCode()
            result = result * 37 + this.name.hashCode()
            result = result * 37 + this.rpi.hashCode()
            result = result * 37 + this.skipWaitOnAdd.hashCode()
            // A null nested message adds 0, the same as one whose hash is 0; equals still tells
            // the two apart.
            result = result * 37 + (this.syncFilter?.hashCode() ?: 0)
            result = result * 37 + this.syncByLocalGlobalIds.hashCode()
            result = result * 37 + this.disableMap.hashCode()
            result = result * 37 + this.sendAllGlobalIdsToServer.hashCode()
            result = result * 37 + (this.identity?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Strings go through sanitize, while numbers and booleans are appended as they are.
        result.add("alias=" + sanitize(this.alias))
        result.add("appFeature=" + sanitize(this.appFeature))
        result.add("attachmentFilenamesField=" + sanitize(this.attachmentFilenamesField))
        result.add("attachmentsBucket=" + sanitize(this.attachmentsBucket))
        result.add("batchSize=" + this.batchSize)
        result.add("disablePull=" + this.disablePull)
        result.add("disablePush=" + this.disablePush)
        // Empty lists and null nested messages are left out, but scalars always appear, even at
        // their defaults. A default instance prints alias=, batchSize=0 and so on, with no
        // ftsFields, children, indexFields, syncFilter or identity entries.
        if (this.ftsFields.isNotEmpty()) result.add("ftsFields=" + sanitize(this.ftsFields))
        // children is not sanitized; each child is rendered by its own toString.
        if (this.children.isNotEmpty()) result.add("children=" + this.children)
        if (this.indexFields.isNotEmpty()) result.add("indexFields=" + sanitize(this.indexFields))
        result.add("initialDump=" + sanitize(this.initialDump))
        result.add("name=" + sanitize(this.name))
        result.add("rpi=" + this.rpi)
        result.add("skipWaitOnAdd=" + this.skipWaitOnAdd)
        if (this.syncFilter != null) result.add("syncFilter=" + this.syncFilter)
        result.add("syncByLocalGlobalIds=" + this.syncByLocalGlobalIds)
        result.add("disableMap=" + this.disableMap)
        result.add("sendAllGlobalIdsToServer=" + this.sendAllGlobalIdsToServer)
        if (this.identity != null) result.add("identity=" + this.identity)
        return result.joinToString(
            prefix = "ConfigSyncCollection{",
            postfix = "}",
            separator = ", "
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigSyncCollection> =
            ConfigSyncCollectionAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigSyncCollection::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Builders are not offered; any call throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
