/*
 * Wire ProtoAdapter for ConfigVsysFeature, with feature as field 1 and users as repeated string
 * field 2. The list goes through l_3.h() in the size calculation and in both encode paths without
 * any emptiness check here, while feature is skipped when empty. decode gathers every field 2
 * occurrence into a list in wire order.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigVsysFeatureAdapter(
    fieldEncoding: f,
    kotlinClass: KClass<ConfigVsysFeature>,
    syntax: ag
) : w<ConfigVsysFeature>(fieldEncoding, kotlinClass,
        "type.googleapis.com/common.ConfigVsysFeature", syntax, null, "configmodel.proto") {
    override fun encodedSize(value: ConfigVsysFeature): Int {
        var size = value.a().e()
        if (value.feature != "") size += l_3.a(1, value.feature)
        // No guard on users: an empty list goes to l_3.h() like any other.
        size += l_3.h().a(2, value.users)
        return size
    }

    override fun encode(writer: ab, value: ConfigVsysFeature) {
        if (value.feature != "") l_3.a(writer, 1, value.feature)
        l_3.h().a(writer, 2, value.users)
        writer.a(value.a())
    }

    override fun encode(writer: ae, value: ConfigVsysFeature) {
        // Reverse order again: a(), then users, then feature, so the finished bytes read feature,
        // users, then the a() content.
        writer.a(value.a())
        l_3.h().a(writer, 2, value.users)
        if (value.feature != "") l_3.a(writer, 1, value.feature)
    }

    override fun decode(reader: V): ConfigVsysFeature {
        var feature = ""
        // Filled over the whole loop: field 2 entries "x" then "y" give users ["x", "y"], and none
        // gives an empty list.
        val users = mutableListOf<String>()
        val token = reader.a()
        while (true) {
            // Field 1 keeps the last value read; field 2 appends instead; other tags go to
            // reader.a(tag).
            when (val tag = reader.b()) {
                -1 -> break
                1 -> feature = l_3.a(reader)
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

  /**
   * Returns the input as is.
   */
  override fun redact(value: ConfigVsysFeature): ConfigVsysFeature = value
}
