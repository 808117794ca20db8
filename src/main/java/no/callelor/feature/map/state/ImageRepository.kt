/*
 * Writes image bytes to a file chosen by organisation number and order id, and lets callers
 * observe that file. Each save bumps a shared counter, and every observer re-checks its file on
 * each counter value. It then emits an Image carrying that value, or null when the file is absent,
 * so any save re-emits for all observers.
 */
package no.callelor.feature.map.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import no.callelor.common.model.storage.ImageStorage

internal class ImageRepository(private val storage: ImageStorage) {
    private val counter = MutableStateFlow(0)

    suspend fun saveImage(orgNum: String, orderId: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            storage.fileFor(orgNum, orderId).writeBytes(bytes)
            // The counter is bumped after the write, so observers that react to it find the new
            // file.
            counter.emit(counter.value + 1)
        }
    }

    fun observeImage(orgNum: String, orderId: String): Flow<Image?> = flow {
        counter.collect {
            val file = storage.fileFor(orgNum, orderId)
            val image = if (file.exists()) {
                Image(filePath = file.absolutePath, reload = it)
            } else {
                null
            }
            emit(image)
        }
    }.flowOn(Dispatchers.IO)
}
