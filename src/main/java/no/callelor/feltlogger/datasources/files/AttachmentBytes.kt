package no.callelor.feltlogger.datasources.files

import okio.ByteString

/** An attachment's content as the file store writes it. */
val ByteString.bytes: ByteArray get() = toByteArray()
