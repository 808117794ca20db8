/*
 * Converts ConfigDoneWorkFromCountsConfig messages to and from protobuf wire bytes and computes
 * their encoded size. countCollection (tag 1) and computeBeforeLastRegistrationDone (tag 2) are
 * skipped when they hold "" or false. The fields list goes under tag 3, and the value of the
 * message's a() is passed to writer.a. encode, encodedSize and the reverse encode must apply the
 * same skip tests, or the reported size will not match the bytes written.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigDoneWorkFromCountsConfigAdapter internal constructor(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    kClass: KClass<ConfigDoneWorkFromCountsConfig>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigDoneWorkFromCountsConfig>(fieldEncoding, kClass, "type.googleapis.com/common.ConfigDoneWorkFromCountsConfig", syntax, null, "configmodel.proto") {

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigDoneWorkFromCountsConfig) {
        if(value.countCollection != "")l_3.a(writer, 1, value.countCollection)
        if(value.computeBeforeLastRegistrationDone)b.a(writer, 2, value.computeBeforeLastRegistrationDone)
        ConfigDoneWorkFromCountsConfigField.ADAPTER.h().a(writer, 3, value.fields)
        writer.a(value.a())
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigDoneWorkFromCountsConfig {
        var countCollection = ""
        var computeBeforeLastRegistrationDone = false
        val fields = mutableListOf<ConfigDoneWorkFromCountsConfigField>()
        // token from starting the message, handed back to collect the unknown fields
        val callback = reader.a()
        // The loop stops only when reader.b() yields -1. A repeated scalar tag overwrites the
        // earlier value, so tag 1 "x" followed by tag 1 "y" leaves countCollection as "y". Each
        // tag 3 instead appends one more element, keeping input order.
        while (true) {
            var nextTag = reader.b()
            when (nextTag) {
                -1 -> break
                1 -> countCollection = l_3.a(reader)
                2 -> computeBeforeLastRegistrationDone = b.a(reader)
                3 -> fields += ConfigDoneWorkFromCountsConfigField.ADAPTER.a(reader)
                else -> reader.a(nextTag)
            }
        }
        val unknownFields = reader.a(callback)
        // Tags absent from the input keep their start values of "", false and an empty list, so an
        // omitted field and a default one decode to the same message.
        return ConfigDoneWorkFromCountsConfig(countCollection, computeBeforeLastRegistrationDone, fields, unknownFields)
    }

    override fun encodedSize(value: ConfigDoneWorkFromCountsConfig): Int {
        return 0 + value.a().e() + (
                if(value.countCollection != "")l_3.a(1, value.countCollection) else 0) + (
                if(value.computeBeforeLastRegistrationDone)b.a(2, value.computeBeforeLastRegistrationDone) else 0) + ConfigDoneWorkFromCountsConfigField.ADAPTER.h().a(3, value.fields)
    }

    // writes the fields in reverse order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigDoneWorkFromCountsConfig) {
        writer.a(value.a())
        ConfigDoneWorkFromCountsConfigField.ADAPTER.h().a(writer, 3, value.fields)
        if(value.computeBeforeLastRegistrationDone)b.a(writer, 2, value.computeBeforeLastRegistrationDone)
        if(value.countCollection != "")l_3.a(writer, 1, value.countCollection)
    }

  /**
   * Returns the same instance, so redaction clears no field.
   */
  override fun redact(value: ConfigDoneWorkFromCountsConfig): ConfigDoneWorkFromCountsConfig = value
}
