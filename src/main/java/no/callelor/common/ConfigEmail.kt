/*
 * Holds an e-mail's recipient lists (to, cc and bcc, each of MailReceiver) plus subject and
 * template strings, and moves them to and from protobuf through the companion ADAPTER. The three
 * lists are written with MailReceiver.ADAPTER under tags 1 to 3 and decoded as one receiver per
 * tag occurrence. The two strings use tags 4 and 5 and are skipped when empty. equals, hashCode
 * and toString work over all five fields and the a() result.
 */
package no.callelor.common

/**
 * Protobuf message `common.ConfigEmail`: recipients, subject and template of an e-mail.
 */
class ConfigEmail(
    to: List<MailReceiver> = emptyList(),
    cc: List<MailReceiver> = emptyList(),
    bcc: List<MailReceiver> = emptyList(),
    val subject: String = "",
    val template: String = "",
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigEmail, Nothing>(ADAPTER, unknownFields) {
    val to: List<MailReceiver> = com.squareup.wire.internal.immutableCopyOf("to", to)

    val cc: List<MailReceiver> = com.squareup.wire.internal.immutableCopyOf("cc", cc)

    val bcc: List<MailReceiver> = com.squareup.wire.internal.immutableCopyOf("bcc", bcc)

    /**
     * Lists are compared element by element in order, so the same receivers in a different order
     * make two messages unequal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigEmail) return false
        if (this.a() != other.a()) return false
        if (to != other.to) return false
        if (cc != other.cc) return false
        if (bcc != other.bcc) return false
        if (subject != other.subject) return false
        if (template != other.template) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in super.hashCode, with 0 meaning not yet computed; combining the list hashes
        // folds in each MailReceiver's own hashCode.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + to.hashCode()
            result = result * 37 + cc.hashCode()
            result = result * 37 + bcc.hashCode()
            result = result * 37 + subject.hashCode()
            result = result * 37 + template.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out while subject and template always print; list entries print
        // through MailReceiver's own toString, with no sanitize call here.
        if (to.isNotEmpty()) result += """to=$to"""
        if (cc.isNotEmpty()) result += """cc=$cc"""
        if (bcc.isNotEmpty()) result += """bcc=$bcc"""
        result += """subject=${com.squareup.wire.internal.sanitize(subject)}"""
        result += """template=${com.squareup.wire.internal.sanitize(template)}"""
        return result.joinToString(prefix = "ConfigEmail{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigEmail> = object : com.squareup.wire.ProtoAdapter<ConfigEmail>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigEmail::class,
            "type.googleapis.com/common.ConfigEmail",
            com.squareup.wire.Syntax.PROTO_3,
            null,
            "configmodel.proto"
        ) {
      // Returns the value as is, so recipients and subject stay visible after redaction.
      override fun redact(value: ConfigEmail): ConfigEmail = value

            // Encoded size in bytes
            override fun encodedSize(value: ConfigEmail): Int {
                var size = value.a().e()
                // The three list sizes are added with no emptiness check, while the strings are
                // counted only when non-empty, matching the conditions in both encode methods.
                size += MailReceiver.ADAPTER.h().a(1, value.to)
                size += MailReceiver.ADAPTER.h().a(2, value.cc)
                size += MailReceiver.ADAPTER.h().a(3, value.bcc)
                if (value.subject != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.subject)
                if (value.template != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.template)
                return size
            }

            // Writes the fields in tag order, then the unknown fields
            override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigEmail) {
                MailReceiver.ADAPTER.h().a(writer, 1, value.to)
                MailReceiver.ADAPTER.h().a(writer, 2, value.cc)
                MailReceiver.ADAPTER.h().a(writer, 3, value.bcc)
                if (value.subject != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.subject)
                if (value.template != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.template)
                writer.a(value.a())
            }

            // Reverse writer: unknown fields first, then the fields from the highest tag down
            override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigEmail) {
                // Mirrors the forward encode in reverse, tag 5 down to 1, because
                // ReverseProtoWriter lays bytes down back to front.
                writer.a(value.a())
                if (value.template != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.template)
                if (value.subject != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.subject)
                MailReceiver.ADAPTER.h().a(writer, 3, value.bcc)
                MailReceiver.ADAPTER.h().a(writer, 2, value.cc)
                MailReceiver.ADAPTER.h().a(writer, 1, value.to)
            }

            // Decodes a message; unrecognised tags are kept as unknown fields
            override fun decode(reader: com.squareup.wire.ProtoReader): ConfigEmail {
                // Receivers are appended as each tag 1, 2 or 3 entry arrives, so interleaved to
                // and cc entries still keep their order within each list; a repeated tag 4 or 5
                // keeps the last string read.
                val to = mutableListOf<MailReceiver>()
                val cc = mutableListOf<MailReceiver>()
                val bcc = mutableListOf<MailReceiver>()
                var subject = ""
                var template = ""
                val token = reader.a()
                while (true) {
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> to.add(MailReceiver.ADAPTER.a(reader))
                        2 -> cc.add(MailReceiver.ADAPTER.a(reader))
                        3 -> bcc.add(MailReceiver.ADAPTER.a(reader))
                        4 -> subject = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        5 -> template = com.squareup.wire.ProtoAdapter.l_3.a(reader)
                        else -> reader.a(tag)
                    }
                }
                // The mutable lists passed here become to, cc and bcc through the immutableCopyOf
                // calls in the class body.
                return ConfigEmail(
                    to = to,
                    cc = cc,
                    bcc = bcc,
                    subject = subject,
                    template = template,
                    unknownFields = reader.a(token)
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Always throws UnsupportedOperationException; this message has no builder, so change a field by
   * constructing a new instance.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
