/*
 * Encodes and decodes ConfigMapAddFeature for the wire format under the common.ConfigMapAddFeature
 * type URL. Tags 1 and 2 are skipped when empty and tag 5 when false, while the list tags 3 and 4
 * go through l_3.h() every time. encodedSize and both encoders share these conditions, so the
 * computed size matches the bytes written. decode starts from the same defaults the encoders skip,
 * empty strings and false.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigMapAddFeatureAdapter(
fieldEncoding: f,
type: KClass<ConfigMapAddFeature>,
syntax: ag
) : w<ConfigMapAddFeature>(fieldEncoding, type,
        "type.googleapis.com/common.ConfigMapAddFeature", syntax, null, "configmodel.proto") {

  override fun encodedSize(value: ConfigMapAddFeature) :
  Int {
    var size = value.a().e()
    if (value.collection != "") size += l_3.a(1, value.collection)
    if (value.displayname != "") size += l_3.a(2, value.displayname)
    size += l_3.h().a(3, value.excludeRoles)
    size += l_3.h().a(4, value.defaultRecentTypes)
    if (value.singleType != false) size += b.a(5, value.singleType)
    return size
  }

  override fun encode(
    writer: ab,
    value: ConfigMapAddFeature
  ) {
    if (value.collection != "") l_3.a(writer, 1, value.collection)
    if (value.displayname != "") l_3.a(writer, 2, value.displayname)
    l_3.h().a(writer, 3, value.excludeRoles)
    l_3.h().a(writer, 4, value.defaultRecentTypes)
    if (value.singleType != false) b.a(writer, 5, value.singleType)
    writer.a(value.a())
  }

  // The reverse writer gets the unknown fields first, then the fields from the highest tag down.
  override fun encode(
    writer: ae,
    value: ConfigMapAddFeature
  ) {
    writer.a(value.a())
    if (value.singleType != false) b.a(writer, 5, value.singleType)
    l_3.h().a(writer, 4, value.defaultRecentTypes)
    l_3.h().a(writer, 3, value.excludeRoles)
    if (value.displayname != "") l_3.a(writer, 2, value.displayname)
    if (value.collection != "") l_3.a(writer, 1, value.collection)
  }

  /**
   * Tags 3 and 4 append one string each time they appear, so two tag-3 entries give a two-item
   * excludeRoles in arrival order. Tags 1, 2 and 5 keep only the last value read. Unmatched tags
   * go to reader.a(tag), and -1 ends the loop.
   */
  override fun decode(reader: V): ConfigMapAddFeature {
    var collection: String = ""
    var displayname: String = ""
    val excludeRoles = mutableListOf<String>()
    val defaultRecentTypes = mutableListOf<String>()
    var singleType: Boolean = false
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        1 -> collection = l_3.a(reader)
        2 -> displayname = l_3.a(reader)
        3 -> excludeRoles.add(l_3.a(reader))
        4 -> defaultRecentTypes.add(l_3.a(reader))
        5 -> singleType = b.a(reader)
        -1 -> break
        else -> reader.a(tag)
      }
    }
    return ConfigMapAddFeature(
    collection = collection,
    displayname = displayname,
    excludeRoles = excludeRoles,
    defaultRecentTypes = defaultRecentTypes,
    singleType = singleType,
    unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the instance unchanged, so collection, displayname and both role lists are kept as
   * they are.
   */
  override fun redact(value: ConfigMapAddFeature): ConfigMapAddFeature = value
}
