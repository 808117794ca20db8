/*
 * Converts ConfigMapLayer values to and from protobuf wire form as the common.ConfigMapLayer type
 * from configmodel.proto. encodedSize, the forward encode and the reverse encode walk the same 22
 * tags with the same skip conditions, so the size counted matches the fields written. A change to
 * one field's condition must be made in all three. decode reads tags until -1 and fills locals
 * that start at the same defaults the encoders skip. It then builds the message, and nested
 * messages and list elements are handed to the ADAPTER of their own type.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
 * The internal constructor means only code in this module can create the adapter; the type URL and
 * file name given to the base tie it to common.ConfigMapLayer.
 */
class ConfigMapLayerAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kotlinClass: KClass<ConfigMapLayer>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigMapLayer>(
  fieldEncoding,
  kotlinClass,
  "type.googleapis.com/common.ConfigMapLayer",
  syntax,
  null,
  "configmodel.proto"
) {
  /**
   * Starts from value.a().e() and adds one term per field the encoders would write; a field at its
   * default (empty string, false, 0.0, 0L or null message) adds nothing, so a layer whose only set
   * field is name = "x" adds just the tag 12 term to that start.
   */
  override fun encodedSize(value: ConfigMapLayer): Int {
    var size = value.a().e()
    if (value.alias != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.alias)
    // Lists at tags 2, 3 and 21 go through ADAPTER.h() with no guard, so an empty list is passed
    // on as is, exactly as in both encoders.
    size += ConfigMapLayerBodyReplacement.ADAPTER.h().a(2, value.bodyreplacements)
    size += ConfigMapLayerCacheWarmupUrls.ADAPTER.h().a(3, value.cachewarmupurls)
    // Tags 4, 8, 9 and 11 have no default check because decode holds them in nullable locals;
    // whatever the value is, null included, goes straight to the field adapter.
    size += com.squareup.wire.ProtoAdapter.j_2.a(4, value.defaultopacity)
    if (value.hidefromlayerlist != false) size += com.squareup.wire.ProtoAdapter.b.a(5, value.hidefromlayerlist)
    if (value.keepInBackgroundMap != false) size += com.squareup.wire.ProtoAdapter.b.a(6, value.keepInBackgroundMap)
    // Using equals rather than == means a minscale of -0.0 does not match 0.0 and is counted, and
    // written, like any other non-zero value.
    if (!value.minscale.equals(0.0)) size += com.squareup.wire.ProtoAdapter.j_2.a(7, value.minscale)
    size += com.squareup.wire.ProtoAdapter.j_2.a(8, value.minopacity)
    size += com.squareup.wire.ProtoAdapter.b.a(9, value.identifyDisabled)
    if (value.layerid != "") size += com.squareup.wire.ProtoAdapter.l_3.a(10, value.layerid)
    size += com.squareup.wire.ProtoAdapter.f_2.a(11, value.minLevel)
    if (value.name != "") size += com.squareup.wire.ProtoAdapter.l_3.a(12, value.name)
    // rendering and environmentCheck are counted only when non-null; a present nested message is
    // counted even if all of its own fields are empty.
    if (value.rendering != null) size += ConfigMapLayerRendering.ADAPTER.a(13, value.rendering)
    if (value.type != "") size += com.squareup.wire.ProtoAdapter.l_3.a(14, value.type)
    if (value.preview != "") size += com.squareup.wire.ProtoAdapter.l_3.a(15, value.preview)
    if (value.url != "") size += com.squareup.wire.ProtoAdapter.l_3.a(16, value.url)
    if (value.statusUrl != "") size += com.squareup.wire.ProtoAdapter.l_3.a(17, value.statusUrl)
    if (value.hidden != false) size += com.squareup.wire.ProtoAdapter.b.a(18, value.hidden)
    if (value.section != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(19, value.section)
    if (value.cacheExpirationDays != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(20, value.cacheExpirationDays)
    size += MapLayerTranslation.ADAPTER.h().a(21, value.translations)
    if (value.environmentCheck != null) size += ConfigMapLayerEnvironmentCheck.ADAPTER.a(22,
        value.environmentCheck)
    return size
  }

  /**
   * Writes fields in ascending tag order under conditions identical to encodedSize; if the two
   * disagree, the size reported for this message will not match the bytes produced.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigMapLayer) {
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
    ConfigMapLayerBodyReplacement.ADAPTER.h().a(writer, 2, value.bodyreplacements)
    ConfigMapLayerCacheWarmupUrls.ADAPTER.h().a(writer, 3, value.cachewarmupurls)
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.defaultopacity)
    if (value.hidefromlayerlist != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.hidefromlayerlist)
    if (value.keepInBackgroundMap != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.keepInBackgroundMap)
    if (!value.minscale.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 7, value.minscale)
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 8, value.minopacity)
    com.squareup.wire.ProtoAdapter.b.a(writer, 9, value.identifyDisabled)
    if (value.layerid != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 10, value.layerid)
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 11, value.minLevel)
    if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.name)
    if (value.rendering != null) ConfigMapLayerRendering.ADAPTER.a(writer, 13, value.rendering)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 14, value.type)
    if (value.preview != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 15, value.preview)
    if (value.url != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 16, value.url)
    if (value.statusUrl != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 17, value.statusUrl)
    if (value.hidden != false) com.squareup.wire.ProtoAdapter.b.a(writer, 18, value.hidden)
    if (value.section != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 19, value.section)
    if (value.cacheExpirationDays != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 20, value.cacheExpirationDays)
    MapLayerTranslation.ADAPTER.h().a(writer, 21, value.translations)
    if (value.environmentCheck != null) ConfigMapLayerEnvironmentCheck.ADAPTER.a(writer, 22,
        value.environmentCheck)
    // Handed to writer.a after every known field, so it lands after tag 22 in the output.
    writer.a(value.a())
  }

  // Reverse writer: unknown fields first, then the fields from the last tag to the first.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigMapLayer) {
    // Each step mirrors one forward step in reverse. A new field must go at the mirrored spot here
    // and at its tag position in encode and encodedSize.
    writer.a(value.a())
    if (value.environmentCheck != null) ConfigMapLayerEnvironmentCheck.ADAPTER.a(writer, 22,
        value.environmentCheck)
    MapLayerTranslation.ADAPTER.h().a(writer, 21, value.translations)
    if (value.cacheExpirationDays != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 20, value.cacheExpirationDays)
    if (value.section != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 19, value.section)
    if (value.hidden != false) com.squareup.wire.ProtoAdapter.b.a(writer, 18, value.hidden)
    if (value.statusUrl != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 17, value.statusUrl)
    if (value.url != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 16, value.url)
    if (value.preview != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 15, value.preview)
    if (value.type != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 14, value.type)
    if (value.rendering != null) ConfigMapLayerRendering.ADAPTER.a(writer, 13, value.rendering)
    if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.name)
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 11, value.minLevel)
    if (value.layerid != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 10, value.layerid)
    com.squareup.wire.ProtoAdapter.b.a(writer, 9, value.identifyDisabled)
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 8, value.minopacity)
    if (!value.minscale.equals(0.0)) com.squareup.wire.ProtoAdapter.j_2.a(writer, 7, value.minscale)
    if (value.keepInBackgroundMap != false) com.squareup.wire.ProtoAdapter.b.a(writer, 6, value.keepInBackgroundMap)
    if (value.hidefromlayerlist != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.hidefromlayerlist)
    com.squareup.wire.ProtoAdapter.j_2.a(writer, 4, value.defaultopacity)
    ConfigMapLayerCacheWarmupUrls.ADAPTER.h().a(writer, 3, value.cachewarmupurls)
    ConfigMapLayerBodyReplacement.ADAPTER.h().a(writer, 2, value.bodyreplacements)
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
  }

  /**
   * Each local starts at the value the encoders treat as absent, so a tag missing from the input
   * gives the same default the writer would have skipped; an input with no tag 12 yields name =
   * "".
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigMapLayer {
    var alias: String = ""
    val bodyreplacements = mutableListOf<ConfigMapLayerBodyReplacement>()
    val cachewarmupurls = mutableListOf<ConfigMapLayerCacheWarmupUrls>()
    // These nullable locals, for tags 4, 8, 9 and 11, stay null when their tag never appears, so
    // the decoded message can tell a missing value from a zero or false.
    var defaultopacity: Double? = null
    var hidefromlayerlist: Boolean = false
    var keepInBackgroundMap: Boolean = false
    var minscale: Double = 0.0
    var minopacity: Double? = null
    var identifyDisabled: Boolean? = null
    var layerid: String = ""
    var minLevel: Long? = null
    var name: String = ""
    var rendering: ConfigMapLayerRendering? = null
    var type: String = ""
    var preview: String = ""
    var url: String = ""
    var statusUrl: String = ""
    var hidden: Boolean = false
    var section: Long = 0L
    var cacheExpirationDays: Long = 0L
    val translations = mutableListOf<MapLayerTranslation>()
    var environmentCheck: ConfigMapLayerEnvironmentCheck? = null
    // The token taken here must be passed back to reader.a(token) after the loop, and the result
    // of that call becomes unknownFields.
    val token = reader.a()
    var tag: Int
    while (true) {
      tag = reader.b()
      // A singular tag seen twice overwrites the earlier value, so the last one wins; nested
      // messages at 13 and 22 are replaced, not merged. List tags 2, 3 and 21 append each
      // occurrence in arrival order.
      when (tag) {
        -1 -> break
        1 -> alias = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> bodyreplacements.add(ConfigMapLayerBodyReplacement.ADAPTER.a(reader))
        3 -> cachewarmupurls.add(ConfigMapLayerCacheWarmupUrls.ADAPTER.a(reader))
        4 -> defaultopacity = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        5 -> hidefromlayerlist = com.squareup.wire.ProtoAdapter.b.a(reader)
        6 -> keepInBackgroundMap = com.squareup.wire.ProtoAdapter.b.a(reader)
        7 -> minscale = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        8 -> minopacity = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        9 -> identifyDisabled = com.squareup.wire.ProtoAdapter.b.a(reader)
        10 -> layerid = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        11 -> minLevel = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        12 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        13 -> rendering = ConfigMapLayerRendering.ADAPTER.a(reader)
        14 -> type = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        15 -> preview = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        16 -> url = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        17 -> statusUrl = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        18 -> hidden = com.squareup.wire.ProtoAdapter.b.a(reader)
        19 -> section = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        20 -> cacheExpirationDays = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        21 -> translations.add(MapLayerTranslation.ADAPTER.a(reader))
        22 -> environmentCheck = ConfigMapLayerEnvironmentCheck.ADAPTER.a(reader)
        // Unrecognized tags are kept as unknown fields
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigMapLayer(
        alias = alias,
        bodyreplacements = bodyreplacements,
        cachewarmupurls = cachewarmupurls,
        defaultopacity = defaultopacity,
        hidefromlayerlist = hidefromlayerlist,
        keepInBackgroundMap = keepInBackgroundMap,
        minscale = minscale,
        minopacity = minopacity,
        identifyDisabled = identifyDisabled,
        layerid = layerid,
        minLevel = minLevel,
        name = name,
        rendering = rendering,
        type = type,
        preview = preview,
        url = url,
        statusUrl = statusUrl,
        hidden = hidden,
        section = section,
        cacheExpirationDays = cacheExpirationDays,
        translations = translations,
        environmentCheck = environmentCheck,
        unknownFields = unknownFields
    )
  }

  /**
   * No field is redacted: the same instance is returned unchanged.
   */
  override fun redact(value: ConfigMapLayer): ConfigMapLayer = value
}
