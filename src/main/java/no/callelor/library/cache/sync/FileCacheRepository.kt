package no.callelor.library.cache.sync

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers as ag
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
    internal val fileDao: FeltBoksAutoReportFileQueries,
    private val remoteSource: ConnectionProvider,
) {
    /**
     * The connection settings are read once for each collection of this flow.
     */
    public val files: Flow<FeltBoksAutoReportFileDb> =
        flow { emit(remoteSource.getConnection()) }
            .flatMapLatest { settings -> observeRecentFiles(settings.maxAgeHours) }

    internal suspend fun storeFile(ssid: String, path: String) {
        withContext(ag.IO) {
            FeltBoksUpdater(this@FileCacheRepository, ssid, path)()
        }
    }

    internal suspend fun getFile(ssid: String, path: String): FeltBoksAutoReportFileDb? = withContext(ag.IO) {
        fileDao.selectByFile(ssid, path).executeAsOneOrNull()
    }

    internal suspend fun replaceFile(ssid: String, fileDb: FeltBoksAutoReportFileDb) {
        withContext(ag.IO) {
            // Delete and insert commit together, so if insert throws, the delete is rolled back
            // too.
            fileDao.transaction {
                fileDao.deleteBySsid(ssid)
                fileDao.insert(fileDb)
            }
        }
    }

    internal fun observeRecentFiles(hours: Long): Flow<FeltBoksAutoReportFileDb> {
        // The cutoff is fixed when observation starts; 24 hours gives now minus 86,400,000 ms.
        val since = System.currentTimeMillis() - hours.hours.inWholeMilliseconds
        return fileDao.selectSince(since).asFlow().mapToOne(ag.IO)
    }
}
