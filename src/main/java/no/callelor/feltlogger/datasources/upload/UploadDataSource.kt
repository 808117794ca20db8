/*
 * Wraps UploadQueries for reading and queueing upload requests. The suspend functions switch
 * context with withContext(Dispatchers.d()) before calling it.
 */
package no.callelor.feltlogger.datasources.upload

import b.a.a.b.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.c
import kotlinx.coroutines.withContext
import no.callelor.feltlogger.db.UploadQueries
import no.callelor.feltlogger.config.UploadRequest

class UploadDataSource(private val service: UploadQueries) {

    /**
     * Gets flow of upload requests
     *
     * @return a [Flow] of [UploadRequest] objects
     */
    fun observeUploads(): Flow<UploadRequest> {
        return service.c()
            .a()
            .a(Dispatchers.d())
            .c()
    }

    /**
     * Gets uploads
     *
     * @return a [List] of [UploadRequest] objects
     */
    suspend fun fetchUploads(): List<UploadRequest> = withContext(Dispatchers.d()) {
        service.b().b()
    }

    suspend fun uploadFile(
        ssid: String,
        machineId: String,
        fileName: String,
        fileBytes: ByteArray
    ): b.a.a.c.b_2<Long> = withContext(Dispatchers.d()) {
        // The request is stamped with System.currentTimeMillis() at call time. That value is the
        // third constructor argument, between machineId and fileName, so the argument order
        // matters. The value from service.a is returned unchanged.
        val request = UploadRequest(
            ssid,
            machineId,
            System.currentTimeMillis(),
            fileName,
            fileBytes
        )
        service.a(
            request
        )
    }
}
