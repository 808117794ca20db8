package no.callelor.feltlogger.datasources.skogdata.logout

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.db.QueryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.config.LoggedInOrgUserQueries

/**
 * Repository over [LoggedInOrgUserQueries] that runs its database work on the IO dispatcher.
 */
class UserRepository(
    private val userDatabase: LoggedInOrgUserQueries,
) {
    /**
     * Returns the same flow instance each time. Each collector runs the query and gets fresh lists
     * when the table changes.
     */
    fun getUsersFlow(): Flow<List<LoggedInOrgUserDb>> = usersFlow

    // Single suspending function for inserting a user
    suspend fun insertUser(userDb: LoggedInOrgUserDb): QueryResult<Long> {
        // Switches to IO so that callers on the main thread do not block on the database driver.
        return withContext(Dispatchers.IO) {
            userDatabase.insertOrReplace(userDb)
        }
    }

    suspend fun clearFelLoggFlags(): QueryResult<Long> {
        return withContext(Dispatchers.IO) {
            userDatabase.clearFelLoggFlags()
        }
    }

    suspend fun fetchUsers(): List<LoggedInOrgUserDb> {
        return withContext(Dispatchers.IO) {
            userDatabase.fetchUsers()
        }
    }

    suspend fun getUsers(): List<LoggedInOrgUserDb> = fetchUsers()

    suspend fun getAllUsers(): List<LoggedInOrgUserDb> = fetchUsers()

    /**
     * Declared below its getter but built at construction, so getUsersFlow never sees it
     * uninitialised.
     */
    private val usersFlow: Flow<List<LoggedInOrgUserDb>> = userDatabase.allUsersQuery()
        // Get a Flow from the query
        .asFlow()
        // Map the query results on the IO dispatcher
        .mapToList(Dispatchers.IO)
}
