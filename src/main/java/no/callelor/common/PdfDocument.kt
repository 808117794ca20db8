package no.callelor.common

import okio.ByteString

/** A PDF the native core made, named [fileName]. */
class PdfDocument(val fileName: String, val content: Content) {
    class Content(private val data: ByteString) {
        fun bytes(): ByteArray = data.toByteArray()
    }
}
