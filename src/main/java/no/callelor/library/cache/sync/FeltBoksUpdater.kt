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
        repository.fileDao
            .selectByFile(ssid, path)
            .executeAsOneOrNull()
            ?.copy(isReported = true)
            ?.let { repository.fileDao.update(it) }
    }
}
