package no.callelor.library.cache.sync

import b.a.a.b.a
import kotlinx.coroutines.ag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.hours
import no.callelor.library.feltboks.store.provider.ConnectionProvider
import no.callelor.library.feltboks.FeltBoksAutoReportFileDb
import no.callelor.library.feltboks.FeltBoksAutoReportFileQueries

/**
 * Local cache of the newest auto-report file per SSID ([FeltBoksAutoReportFileDb]).
 * Fed by [FileSyncCollector] after fetching the file metadata.
 *
 * [replaceFile] deletes and inserts inside one transaction so each SSID keeps at most one row;
 * a changed timestamp replaces the previous entry.
 */
public class FileCacheRepository internal constructor(
    private val fileDao: FeltBoksAutoReportFileQueries,
    private val remoteSource: ConnectionProvider,
) {
    /**
     * The connection settings are read once for each collection of this flow.
     */
    public val files: Flow<FeltBoksAutoReportFileDb> =
        flow { emit(remoteSource.getConnection()) }
            .flatMapLatest { settings -> observeRecentFiles(settings.maxAgeHours) }

    internal suspend fun storeFile(ssid: String, path: String) {
        withContext(ag.d()) {
            fileDao.update(ssid, path)
        }
    }

    internal suspend fun getFile(ssid: String, path: String): FeltBoksAutoReportFileDb? = withContext(ag.d()) {
        fileDao.selectByFile(ssid, path).d()
    }

    internal suspend fun replaceFile(ssid: String, fileDb: FeltBoksAutoReportFileDb) {
        withContext(ag.d()) {
            // Delete and insert commit together, so if insert throws, the delete is rolled back
            // too.
            fileDao.transaction {
                fileDao.deleteBySsid(ssid)
                fileDao.insert(fileDb)
            }
        }
    }

    private fun observeRecentFiles(hours: Long): Flow<FeltBoksAutoReportFileDb> {
        // The cutoff is fixed when observation starts; 24 hours gives now minus 86,400,000 ms.
        val since = System.currentTimeMillis() - hours.hours.inWholeMilliseconds
        return fileDao.selectSince(since).a().a(ag.d())
    }
}
