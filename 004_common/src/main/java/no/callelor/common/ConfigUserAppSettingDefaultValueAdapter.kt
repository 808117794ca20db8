package no.callelor.common

import com.c.a.V
import com.c.a.ab
import com.c.a.ae
import com.c.a.ag
import com.c.a.f
import com.c.a.w
import kotlin.reflect.KClass

class ConfigUserAppSettingDefaultValueAdapter(
    fieldEncoding: f,
    kotlinClass: KClass<ConfigUserAppSettingDefaultValue>,
    syntax: ag
) : w<ConfigUserAppSettingDefaultValue>(fieldEncoding, kotlinClass,
        "type.googleapis.com/common.ConfigUserAppSettingDefaultValue", syntax, null,
        "configmodel.proto") {
    override fun a(value: ConfigUserAppSettingDefaultValue): Int {
        var size = value.a().e()
        // Only true is counted, matching the guards in both write overloads.
        if (value.boolValue) size += b.a(1, value.boolValue)
        return size
    }

    override fun a(writer: ab, value: ConfigUserAppSettingDefaultValue) {
        if (value.boolValue) b.a(writer, 1, value.boolValue)
        writer.a(value.a())
    }

    /**
     * Same content as the ab overload in reverse order: a() first, then tag 1.
     */
    override fun a(writer: ae, value: ConfigUserAppSettingDefaultValue) {
        writer.a(value.a())
        if (value.boolValue) b.a(writer, 1, value.boolValue)
    }

    override fun a(reader: V): ConfigUserAppSettingDefaultValue {
        // Starts false so an absent tag 1 gives the constructor default. If tag 1 repeats, the
        // last value wins.
        var boolValue = false
        val token = reader.a()
        while (true) {
            when (val tag = reader.b()) {
                -1 -> break
                1 -> boolValue = b.a(reader)
                else -> reader.a(tag)
            }
        }
        return ConfigUserAppSettingDefaultValue(
            boolValue = boolValue,
            unknownFields = reader.a(token)
        )
    }
}
