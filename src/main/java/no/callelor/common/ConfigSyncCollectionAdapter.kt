/*
 * Converts ConfigSyncCollection to and from protobuf bytes using nineteen numbered fields.
 * encodedSize, the forward writer and the reverse writer must skip exactly the same fields,
 * because the size they report and the bytes they write have to agree. decode reads tags until it
 * sees -1, starting each field at the default the writers skip and handing any other tag to
 * reader.a(tag). Nested messages and the children list are delegated to the ADAPTER objects of
 * ConfigSyncFilter, ConfigSyncCollectionChild and ConfigSyncCollectionIdentity.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigSyncCollectionAdapter(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    kClass: KClass<ConfigSyncCollection>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigSyncCollection>(
    fieldEncoding,
    kClass,
    "type.googleapis.com/common.ConfigSyncCollection",
    syntax,
    null,
    "configmodel.proto"
) {
    /**
     * Every guard here must match the guards in both writers, field by field, or the size will not
     * match the bytes written.
     */
    override fun encodedSize(value: ConfigSyncCollection): Int {
        // The running total starts from value.a().e(); every line below only adds to it. For a
        // message whose strings are empty, flags false, lists empty and nested fields null,
        // nothing is added.
        var size = value.a().e()
        // A string field costs nothing when empty. Any non-empty alias adds the tagged size that
        // l_3 reports for field 1.
        if (value.alias != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.alias)
        if (value.appFeature != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.appFeature)
        if (value.attachmentFilenamesField != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.attachmentFilenamesField)
        if (value.attachmentsBucket != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.attachmentsBucket)
        // 0 is never written, so the reader cannot tell an explicit 0 from an absent batchSize;
        // both read back as 0.
        if (value.batchSize != 0) size += com.squareup.wire.ProtoAdapter.d_2.a(5, value.batchSize)
        // Boolean fields are written only when true. Seven flags follow this rule (6, 7, 13, 14,
        // 16, 17, 18), so each false flag adds no bytes and reads back as false.
        if (value.disablePull) size += com.squareup.wire.ProtoAdapter.b.a(6, value.disablePull)
        if (value.disablePush) size += com.squareup.wire.ProtoAdapter.b.a(7, value.disablePush)
        // Repeated fields 8, 9 and 10 are passed whole, with no emptiness check, unlike the scalar
        // fields.
        size += com.squareup.wire.ProtoAdapter.l_3.h().a(8, value.ftsFields)
        // Each child's size comes from ConfigSyncCollectionChild.ADAPTER, so a change to that
        // adapter changes this total too.
        size += ConfigSyncCollectionChild.ADAPTER.h().a(9, value.children)
        size += com.squareup.wire.ProtoAdapter.l_3.h().a(10, value.indexFields)
        if (value.initialDump != "") size += com.squareup.wire.ProtoAdapter.l_3.a(11, value.initialDump)
        if (value.name != "") size += com.squareup.wire.ProtoAdapter.l_3.a(12, value.name)
        if (value.rpi) size += com.squareup.wire.ProtoAdapter.b.a(13, value.rpi)
        if (value.skipWaitOnAdd) size += com.squareup.wire.ProtoAdapter.b.a(14, value.skipWaitOnAdd)
        // Message fields 15 and 19 use null for absent. A present message whose own fields are all
        // defaults is still written.
        if (value.syncFilter != null) size += ConfigSyncFilter.ADAPTER.a(15, value.syncFilter)
        if (value.syncByLocalGlobalIds) size += com.squareup.wire.ProtoAdapter.b.a(16, value.syncByLocalGlobalIds)
        if (value.disableMap) size += com.squareup.wire.ProtoAdapter.b.a(17, value.disableMap)
        if (value.sendAllGlobalIdsToServer) size += com.squareup.wire.ProtoAdapter.b.a(18, value.sendAllGlobalIdsToServer)
        // The size of identity comes from ConfigSyncCollectionIdentity.ADAPTER, just as
        // syncFilter's comes from ConfigSyncFilter.ADAPTER.
        if (value.identity != null) size += ConfigSyncCollectionIdentity.ADAPTER.a(19, value.identity)
        return size
    }

    /**
     * Fields are written in ascending number order, 1 to 19, followed by a().
     */
    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigSyncCollection) {
        // Each guard in this writer repeats the guard at the same field in encodedSize, for
        // example alias != "" for field 1.
        if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
        if (value.appFeature != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.appFeature)
        if (value.attachmentFilenamesField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.attachmentFilenamesField)
        if (value.attachmentsBucket != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.attachmentsBucket)
        if (value.batchSize != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 5, value.batchSize)
        if (value.disablePull) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.disablePull)
        if (value.disablePush) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.disablePush)
        // The repeated fields use the same calls as encodedSize, with no guard, so the two methods
        // stay in step.
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 8, value.ftsFields)
        ConfigSyncCollectionChild.ADAPTER.h().a(writer, 9, value.children)
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 10, value.indexFields)
        if (value.initialDump != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 11, value.initialDump)
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.name)
        if (value.rpi) com.squareup.wire.ProtoAdapter.b.a(writer, 13, value.rpi)
        if (value.skipWaitOnAdd) com.squareup.wire.ProtoAdapter.b.a(writer, 14, value.skipWaitOnAdd)
        if (value.syncFilter != null) ConfigSyncFilter.ADAPTER.a(writer, 15, value.syncFilter)
        if (value.syncByLocalGlobalIds) com.squareup.wire.ProtoAdapter.b.a(writer, 16, value.syncByLocalGlobalIds)
        if (value.disableMap) com.squareup.wire.ProtoAdapter.b.a(writer, 17, value.disableMap)
        if (value.sendAllGlobalIdsToServer) com.squareup.wire.ProtoAdapter.b.a(writer, 18, value.sendAllGlobalIdsToServer)
        if (value.identity != null) ConfigSyncCollectionIdentity.ADAPTER.a(writer, 19, value.identity)
        // Here writer.a(value.a()) runs after field 19; the reverse writer runs it first so that
        // both writers produce the same order.
        writer.a(value.a())
    }

    // Writes the fields back to front
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigSyncCollection) {
        // When adding a field, update the size method, both writers and the reader together,
        // keeping this writer's order reversed.
        writer.a(value.a())
        // This writer goes from field 19 down to field 1, the reverse of the forward writer.
        // Because it writes back to front, the finished bytes read in the same ascending order.
        if (value.identity != null) ConfigSyncCollectionIdentity.ADAPTER.a(writer, 19, value.identity)
        if (value.sendAllGlobalIdsToServer) com.squareup.wire.ProtoAdapter.b.a(writer, 18, value.sendAllGlobalIdsToServer)
        if (value.disableMap) com.squareup.wire.ProtoAdapter.b.a(writer, 17, value.disableMap)
        if (value.syncByLocalGlobalIds) com.squareup.wire.ProtoAdapter.b.a(writer, 16, value.syncByLocalGlobalIds)
        if (value.syncFilter != null) ConfigSyncFilter.ADAPTER.a(writer, 15, value.syncFilter)
        if (value.skipWaitOnAdd) com.squareup.wire.ProtoAdapter.b.a(writer, 14, value.skipWaitOnAdd)
        if (value.rpi) com.squareup.wire.ProtoAdapter.b.a(writer, 13, value.rpi)
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.name)
        if (value.initialDump != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 11, value.initialDump)
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 10, value.indexFields)
        ConfigSyncCollectionChild.ADAPTER.h().a(writer, 9, value.children)
        com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 8, value.ftsFields)
        if (value.disablePush) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.disablePush)
        if (value.disablePull) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.disablePull)
        // This is the same batchSize != 0 guard as in the other two methods, so a batchSize of 0
        // is skipped by all three.
        if (value.batchSize != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 5, value.batchSize)
        if (value.attachmentsBucket != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.attachmentsBucket)
        if (value.attachmentFilenamesField != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.attachmentFilenamesField)
        if (value.appFeature != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.appFeature)
        // alias is written last here, so it ends up first in the output, matching the forward
        // writer.
        if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
    }

    /**
     * Each local starts at the same default the writers skip, so a skipped field reads back
     * unchanged.
     */
    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigSyncCollection {
        var alias = ""
        var appFeature = ""
        var attachmentFilenamesField = ""
        var attachmentsBucket = ""
        var batchSize = 0
        var disablePull = false
        var disablePush = false
        // The three list fields are mutable and start empty, so each repeated tag can append to
        // them. If the tag never appears, the result is an empty list.
        val ftsFields = mutableListOf<String>()
        val children = mutableListOf<ConfigSyncCollectionChild>()
        val indexFields = mutableListOf<String>()
        var initialDump = ""
        var name = ""
        var rpi = false
        var skipWaitOnAdd = false
        // syncFilter and identity stay null unless their tags appear, which matches the writers'
        // null checks.
        var syncFilter: ConfigSyncFilter? = null
        var syncByLocalGlobalIds = false
        var disableMap = false
        var sendAllGlobalIdsToServer = false
        var identity: ConfigSyncCollectionIdentity? = null
        // The token taken before the loop is handed to reader.a(token) after it, so these two
        // calls bracket the whole read.
        val token = reader.a()
        while (true) {
            // Each value from reader.b() is matched against a field number, and -1 ends the loop.
            // Fields may arrive in any order, because each branch only sets or appends its own
            // field.
            when (val tag = reader.b()) {
                -1 -> break
                // A string field that appears more than once keeps the last value. For example,
                // alias "x" followed by alias "y" gives "y".
                1 -> alias = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                2 -> appFeature = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                3 -> attachmentFilenamesField = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                4 -> attachmentsBucket = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                // The decoded value is cast to Number and narrowed with toInt, so the result is
                // always an Int.
                5 -> batchSize = (com.squareup.wire.ProtoAdapter.d_2.a(reader) as Number).toInt()
                // Boolean tags also overwrite, so the last occurrence of field 6 decides
                // disablePull.
                6 -> disablePull = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                7 -> disablePush = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                // Field 8 appends once per occurrence and keeps duplicates: two tags with "a" give
                // ["a", "a"].
                8 -> ftsFields += com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                // children arrive one element per tag 9 occurrence and keep the wire order.
                9 -> children += ConfigSyncCollectionChild.ADAPTER.a(reader)
                // indexFields follows the same append rule as ftsFields, but it is kept in a
                // separate list.
                10 -> indexFields += com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                11 -> initialDump = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                12 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                13 -> rpi = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                14 -> skipWaitOnAdd = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                // A second tag 15 replaces the earlier syncFilter outright; the two are not
                // merged.
                15 -> syncFilter = ConfigSyncFilter.ADAPTER.a(reader)
                16 -> syncByLocalGlobalIds = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                17 -> disableMap = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                18 -> sendAllGlobalIdsToServer = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                // A repeated tag 19 also replaces identity outright rather than merging with it.
                19 -> identity = ConfigSyncCollectionIdentity.ADAPTER.a(reader)
                else -> reader.a(tag)
            }
        }
        // Arguments are positional, so their order must match the ConfigSyncCollection constructor
        // exactly.
        return ConfigSyncCollection(
            alias, appFeature, attachmentFilenamesField, attachmentsBucket, batchSize,
            disablePull, disablePush, ftsFields, children, indexFields, initialDump, name,
            rpi, skipWaitOnAdd, syncFilter, syncByLocalGlobalIds, disableMap, sendAllGlobalIdsToServer, identity,
            reader.a(token)
        )
    }

  /**
   * redact returns the same value it is given, so no field is cleared.
   */
  override fun redact(value: ConfigSyncCollection): ConfigSyncCollection = value
}
