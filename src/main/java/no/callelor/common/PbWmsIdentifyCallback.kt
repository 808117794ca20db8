/*
 * Holds an immutable proto3 message with two strings, Title and Html. equals, hashCode and
 * toString give it value semantics over both fields plus a(). Its companion ADAPTER, a
 * PbWmsIdentifyCallbackAdapter, is passed to the Wire Message superclass. newBuilder always
 * throws, so a changed message must be built with the constructor.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f

class PbWmsIdentifyCallback(
        val Title: String = "",
        val Html: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PbWmsIdentifyCallback, Nothing>(Companion.ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is PbWmsIdentifyCallback
                && a() == other.a()
                && Title == other.Title
                && Html == other.Html
    }

    /**
     * Cached in super.hashCode on first use. All fields are vals, so the cached value stays valid for the
     * object's lifetime.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // Both defaults are empty strings that hash to 0, so a default instance hashes to
            // a().hashCode() * 1369, which is 37 squared.
            result = result * 37 + Title.hashCode()
            result = result * 37 + Html.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // Both strings are always printed, even when empty. The prefix uses PBWmsIdentifyCallback
        // rather than the Kotlin class name.
        result += "Title=${com.squareup.wire.internal.sanitize(Title)}"
        result += "Html=${com.squareup.wire.internal.sanitize(Html)}"
        return result.joinToString(", ", prefix = "PBWmsIdentifyCallback{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER : com.squareup.wire.ProtoAdapter<PbWmsIdentifyCallback> = PbWmsIdentifyCallbackAdapter(f.LENGTH_DELIMITED, PbWmsIdentifyCallback::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
