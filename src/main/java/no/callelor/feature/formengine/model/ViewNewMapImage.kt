/*
 * Carries an image's raw bytes and file name as a form item.
 */
package no.callelor.feature.formengine.model

import okio.ByteString

data class ViewNewMapImage(
    val byteString: ByteString,
    val fileName: String,
) : FormItem()
