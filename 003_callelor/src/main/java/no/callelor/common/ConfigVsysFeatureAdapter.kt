/*
 * Converts a ConfigVsysFeature message to and from protobuf bytes under the Wire ProtoAdapter
 * contract, with field 1 holding feature and field 2 holding users. encodedSize and both encode
 * overloads must test the same conditions so that the predicted size matches the bytes written.
 * decode rebuilds an instance from a reader.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ConfigVsysFeatureAdapter(
    fieldEncoding: f,
    type: KClass<ConfigVsysFeature>,
    syntax: ag
) : w<ConfigVsysFeature>(
  fieldEncoding, type, "type.googleapis.com/common.ConfigVsysFeature", syntax,
      null, "configmodel.proto"
) {
  public override fun encodedSize(value: ConfigVsysFeature): Int {
    var size = value.a().e()
    if (value.feature != "") size += l_3.a(1, value.feature)
    // users is passed whole with no emptiness check, unlike feature, which is left out whenever it
    // equals "".
    size += l_3.h().a(2, value.users)
    return size
  }

  public override fun encode(writer: ab, value: ConfigVsysFeature) {
    if (value.feature != "") l_3.a(writer, 1, value.feature)
    l_3.h().a(writer, 2, value.users)
    writer.a(value.a())
  }

  // This writer fills its buffer backwards, so fields go out last to first
  public override fun encode(writer: ae, value: ConfigVsysFeature) {
    writer.a(value.a())
    l_3.h().a(writer, 2, value.users)
    if (value.feature != "") l_3.a(writer, 1, value.feature)
  }

  public override fun decode(reader: V): ConfigVsysFeature {
    var feature: String = ""
    val users = mutableListOf<String>()
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> feature = l_3.a(reader)
        // Each tag 2 appends, so repeated and duplicate entries are kept in wire order, while a
        // repeated tag 1 overwrites and the last value wins.
        2 -> users.add(l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    return ConfigVsysFeature(
        feature = feature,
        users = users,
        unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ConfigVsysFeature): ConfigVsysFeature = value
}
