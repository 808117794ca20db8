/*
 * Converts LayerTargetScope to and from the protobuf wire format, with layerName on tag 1 and
 * ignoreTrackLogOverlap on tag 2. Fields holding their defaults are skipped on write and come back
 * as those defaults on read, so an absent field and a default one cannot be told apart.
 */
package no.callelor.common

import kotlin.reflect.KClass

class LayerTargetScopeAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<LayerTargetScope>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<LayerTargetScope>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigEnvironmentCheck.LayerTargetScope", syntax, null, "configmodel.proto") {

  override fun encodedSize(value: LayerTargetScope): Int {
    var size = value.a().e()
    // Each size term uses the same condition as the encoders; a scope with the default name and a
    // false flag adds nothing here beyond value.a().e().
    if (value.layerName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.layerName)
    if (value.ignoreTrackLogOverlap != false) size += com.squareup.wire.ProtoAdapter.b.a(2, value.ignoreTrackLogOverlap)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: LayerTargetScope) {
    if (value.layerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.layerName)
    if (value.ignoreTrackLogOverlap != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.ignoreTrackLogOverlap)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: LayerTargetScope) {
    writer.a(value.a())
    // Tag 2 comes before tag 1 so the reverse writer's output matches the forward encoder's
    // 1-then-2 order.
    if (value.ignoreTrackLogOverlap != false) com.squareup.wire.ProtoAdapter.b.a(writer, 2, value.ignoreTrackLogOverlap)
    if (value.layerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.layerName)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): LayerTargetScope {
    var layerName: String = ""
    var ignoreTrackLogOverlap: Boolean = false
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> layerName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // A repeated tag overwrites the earlier value, so the last occurrence in the input wins.
        2 -> ignoreTrackLogOverlap = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    return LayerTargetScope(
      layerName = layerName,
      ignoreTrackLogOverlap = ignoreTrackLogOverlap,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: LayerTargetScope): LayerTargetScope = value
}
