package no.callelor.common

import com.b.a.ag
import com.b.a.f

/**
 * Message with two string fields that keep their capitalised names Title and Html. Both default to
 * "".
 */
class PbWmsIdentifyCallback(
        val Title: String = "",
        val Html: String = "",
        unknownFields: l.f = l.f.b
) : com.b.a.r(Companion.ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is PbWmsIdentifyCallback
                && a() == other.a()
                && Title == other.Title
                && Html == other.Html
    }

    /**
     * Cached in super.a on first use. All fields are vals, so the cached value stays valid for the
     * object's lifetime.
     */
    override fun hashCode(): Int {
        var result = super.a
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + Title.hashCode()
            result = result * 37 + Html.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result += "Title=${com.b.a.a.b.a(Title)}"
        result += "Html=${com.b.a.a.b.a(Html)}"
        // The prefix is spelt "PBWmsIdentifyCallback", not the class name.
        return result.joinToString(", ", prefix = "PBWmsIdentifyCallback{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER : com.b.a.w<PbWmsIdentifyCallback> = PbWmsIdentifyCallbackAdapter(f.LENGTH_DELIMITED, PbWmsIdentifyCallback::class, ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
