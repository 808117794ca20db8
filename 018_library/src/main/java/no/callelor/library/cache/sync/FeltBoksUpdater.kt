package no.callelor.library.cache.sync

// Marks the stored file for the given ssid and path as reported, if it exists.
internal class FeltBoksUpdater(
    private val repository: FileCacheRepository,
    private val ssid: String,
    private val path: String
) {
    /**
     * The update writes back the whole copied row, with only isReported changed.
     */
    operator fun invoke() {
        repository.getLocalDao()
            .selectBySsidAndPath(ssid, path)
            .d()
            ?.copy(isReported = true)
            ?.let { repository.getLocalDao().update(it) }
    }
}
