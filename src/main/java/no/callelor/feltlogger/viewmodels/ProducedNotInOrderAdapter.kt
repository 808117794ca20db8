/*
 * Wire ProtoAdapter that serialises ProducedNotInOrder under the type URL
 * type.googleapis.com/mobile.PBProducedNotInOrder from mobile_viewmodels.proto. encodedSize and
 * both encode methods skip any string equal to the empty default, as proto3 leaves out default
 * scalars, so a message with all three strings empty writes none of tags 1 to 3. decode starts
 * from those defaults and overwrites a field each time its tag appears. Tags other than 1 to 3 go
 * to reader.a(tag), and the result of reader.a(token) becomes unknownFields.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ProducedNotInOrderAdapter(
    fieldEncoding: f_2,
    kc: KClass<ProducedNotInOrder>,
    syntax: ag
) : w<ProducedNotInOrder>(fieldEncoding,
        kc,
        "type.googleapis.com/mobile.PBProducedNotInOrder",
        syntax, null, "mobile_viewmodels.proto") {
    /**
     * This must follow the same skip rules as encode, because a size that counts a field encode
     * leaves out would give a wrong length prefix when this message is nested.
     */
    override fun encodedSize(value: ProducedNotInOrder): Int {
        var size = value.a().e()
        if (value.message != "") size += w.l.a(1, value.message)
        if (value.dialogTitle != "") size += w.l.a(2, value.dialogTitle)
        if (value.dialogMessage != "") size += w.l.a(3, value.dialogMessage)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ProducedNotInOrder) {
        if (value.message != "") w.l.a(writer, 1, value.message)
        if (value.dialogTitle != "") w.l.a(writer, 2, value.dialogTitle)
        if (value.dialogMessage != "") w.l.a(writer, 3, value.dialogMessage)
        writer.a(value.a())
    }

    // The reverse writer takes the fields in reverse order.
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ProducedNotInOrder) {
        // It is written first here so that, once reversed, it comes after field 1, as in the
        // forward encode.
        writer.a(value.a())
        if (value.dialogMessage != "") w.l.a(writer, 3, value.dialogMessage)
        if (value.dialogTitle != "") w.l.a(writer, 2, value.dialogTitle)
        if (value.message != "") w.l.a(writer, 1, value.message)
    }

    /**
     * If a tag repeats, the last value wins: two tag 1 records leave message holding the second
     * string.
     */
    override fun decode(reader: com.squareup.wire.ProtoReader): ProducedNotInOrder {
        var message: String = ""
        var dialogTitle: String = ""
        var dialogMessage: String = ""
        val token = reader.a()
        while (true) {
            // A tag of -1 marks the end of this message's fields and stops the loop.
            val tag = reader.b()
            when (tag) {
                -1 -> break
                1 -> message = w.l.a(reader)
                2 -> dialogTitle = w.l.a(reader)
                3 -> dialogMessage = w.l.a(reader)
                else -> reader.a(tag)
            }
        }
        // Fields that never appeared in the input keep their empty default.
        return ProducedNotInOrder(
                message = message,
                dialogTitle = dialogTitle,
                dialogMessage = dialogMessage,
                unknownFields = reader.a(token)
        )
    }

  /**
   * Redaction returns the same instance, and no field is cleared.
   */
  override fun redact(value: ProducedNotInOrder): ProducedNotInOrder = value
}
