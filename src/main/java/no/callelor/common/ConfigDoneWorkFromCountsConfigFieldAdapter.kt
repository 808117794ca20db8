/*
 * Reads and writes ConfigDoneWorkFromCountsConfigField messages in protobuf wire format.
 * countField, countTypeField and doneField go under tags 1 to 3 and doneFieldDecimalCount under
 * tag 4, each omitted when it is "" or 0L. The forward encode, the reverse encode and encodedSize
 * all check the same four conditions, and both encoders pass the message's a() value to writer.a.
 * decode rebuilds the message from the tags it meets and passes reader.a(callback) as
 * unknownFields.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigDoneWorkFromCountsConfigFieldAdapter internal constructor(
    fieldEncoding: com.squareup.wire.FieldEncoding,
    kClass: KClass<ConfigDoneWorkFromCountsConfigField>,
    syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigDoneWorkFromCountsConfigField>(fieldEncoding, kClass, "type.googleapis.com/common.ConfigDoneWorkFromCountsConfigField", syntax, null, "configmodel.proto") {

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigDoneWorkFromCountsConfigField) {
        if(value.countField != "")l_3.a(writer, 1, value.countField)
        if(value.countTypeField != "")l_3.a(writer, 2, value.countTypeField)
        if(value.doneField != "")l_3.a(writer, 3, value.doneField)
        if(value.doneFieldDecimalCount != 0L)f_2.a(writer, 4, value.doneFieldDecimalCount)
        writer.a(value.a())
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ConfigDoneWorkFromCountsConfigField {
        var countField = ""
        var countTypeField = ""
        var doneField = ""
        var doneFieldDecimalCount = 0L
        // token from starting the message, handed back to collect the unknown fields
        val callback = reader.a()
        while (true) {
            var nextTag = reader.b()
            // Unlisted tags go to reader.a(nextTag) rather than failing. A repeated known tag
            // overwrites the earlier value, so tag 4 read as 3 and then 7 leaves
            // doneFieldDecimalCount at 7.
            when (nextTag) {
                -1 -> break
                1 -> countField = l_3.a(reader)
                2 -> countTypeField = l_3.a(reader)
                3 -> doneField = l_3.a(reader)
                4 -> doneFieldDecimalCount = f_2.a(reader)
                else -> reader.a(nextTag)
            }
        }
        return ConfigDoneWorkFromCountsConfigField(countField, countTypeField, doneField, doneFieldDecimalCount, reader.a(callback))
    }

    override fun encodedSize(value: ConfigDoneWorkFromCountsConfigField): Int {
        // Adds up the parts that encode writes. For a message with only doneField set, only the
        // a().e() term and the tag 3 term add to the total.
        return 0 + value.a().e() + (
                if(value.countField != "")l_3.a(1, value.countField) else 0) + (
                if(value.countTypeField != "")l_3.a(2, value.countTypeField) else 0) + (
                if(value.doneField != "")l_3.a(3, value.doneField) else 0) + (
                if(value.doneFieldDecimalCount != 0L)f_2.a(4, value.doneFieldDecimalCount) else 0)
    }

    // writes the fields in reverse order
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigDoneWorkFromCountsConfigField) {
        // Each call here must stay paired with its forward counterpart, using the same tag and the
        // same skip test.
        writer.a(value.a())
        if(value.doneFieldDecimalCount != 0L)f_2.a(writer, 4, value.doneFieldDecimalCount)
        if(value.doneField != "")l_3.a(writer, 3, value.doneField)
        if(value.countTypeField != "")l_3.a(writer, 2, value.countTypeField)
        if(value.countField != "")l_3.a(writer, 1, value.countField)
    }

  override fun redact(value: ConfigDoneWorkFromCountsConfigField): ConfigDoneWorkFromCountsConfigField = value
}
