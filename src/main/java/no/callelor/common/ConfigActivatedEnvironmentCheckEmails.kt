/*
 * Holds an immutable proto3 message made of three MailReceiver lists, a subject string, a template
 * string and an optional ConfigSensitiveSpeciesCredentials, and gives it value semantics. equals,
 * hashCode and toString all work over the same seven values: the six fields plus the result of
 * a(). Encoding and decoding go through the companion ADAPTER, which the constructor passes to the
 * Wire Message superclass. newBuilder always throws, so a changed message can only be made by
 * calling the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f

class ConfigActivatedEnvironmentCheckEmails(
        to: List<MailReceiver> = kotlin.collections.emptyList(),
        cc: List<MailReceiver> = kotlin.collections.emptyList(),
        bcc: List<MailReceiver> = kotlin.collections.emptyList(),
        val subject: String = "",
        val template: String = "",
        val sensitiveSpeciesCredentials: ConfigSensitiveSpeciesCredentials? = null, // Optional
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigActivatedEnvironmentCheckEmails, Nothing>(Companion.ADAPTER, unknownFields) {
    // Immutable copies of the given lists
    val to: List<MailReceiver> = b.a("to", to)
    val cc: List<MailReceiver> = b.a("cc", cc)
    val bcc: List<MailReceiver> = b.a("bcc", bcc)

    /**
     * Checks identity first, then requires every field and a() to match. List equality depends on
     * order, so the same receivers in a different order make two messages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is ConfigActivatedEnvironmentCheckEmails
                && a() == other.a()
                && to == other.to
                && cc == other.cc
                && bcc == other.bcc
                && subject == other.subject
                && template == other.template
                && sensitiveSpeciesCredentials == other.sensitiveSpeciesCredentials
    }

    /**
     * Hash is computed once and cached in super.hashCode. Each field folds in as result * 37 + hash, and
     * Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Worked example with all defaults: each empty list hashes to 1, and the empty strings
            // and null add 0. Starting from h = a().hashCode(), that gives ((h*37+1)*37+1)*37+1,
            // which is then multiplied by 37 three more times.
            result = a().hashCode()
            result = result * 37 + to.hashCode()
            result = result * 37 + cc.hashCode()
            result = result * 37 + bcc.hashCode()
            result = result * 37 + subject.hashCode()
            result = result * 37 + template.hashCode()
            result = result * 37 + (sensitiveSpeciesCredentials?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // Empty lists and a null credentials value are left out, but subject and template are
        // always printed, even when they are empty.
        if (to.isNotEmpty()) result += "to=$to"
        if (cc.isNotEmpty()) result += "cc=$cc"
        if (bcc.isNotEmpty()) result += "bcc=$bcc"
        result += "subject=${com.squareup.wire.internal.sanitize(subject)}"
        result += "template=${com.squareup.wire.internal.sanitize(template)}"
        if (sensitiveSpeciesCredentials != null) result += "sensitiveSpeciesCredentials=$sensitiveSpeciesCredentials"
        return result.joinToString(", ", prefix = "ConfigActivatedEnvironmentCheckEmails{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<ConfigActivatedEnvironmentCheckEmails> = ConfigActivatedEnvironmentCheckEmailsAdapter(f.LENGTH_DELIMITED, ConfigActivatedEnvironmentCheckEmails::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
