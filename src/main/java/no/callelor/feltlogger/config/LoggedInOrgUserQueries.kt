/*
 * Queries over the LoggedInOrgUserDb table, built on SQLDelight's TransacterImpl. Reads run
 * through Query objects registered under the table key "LoggedInOrgUserDb" and map each cursor row
 * to LoggedInOrgUserDb. Every write method runs one statement and then calls notifyQueries with
 * that same key, so listeners on live queries for the table are told to re-run. Statement
 * parameters are filled by the private bind extensions, whose 0-based indices follow the
 * placeholder order.
 */
package no.callelor.feltlogger.config

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class LoggedInOrgUserQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    fun allUsersQuery(): Query<LoggedInOrgUserDb> = allUsersQuery(::LoggedInOrgUserDb)
    /**
     * Columns are read by position 0 to 4 in SELECT order. The !! assertions make a NULL column
     * throw instead of producing a row.
     */
    fun allUsersQuery(mapper: (
        orgNum: String,
        userName: String,
        password: String,
        fromFelLoggUser: Boolean,
        isSkogData: Boolean,
    ) -> LoggedInOrgUserDb): Query<LoggedInOrgUserDb> = Query(-2043275861, arrayOf("LoggedInOrgUserDb"), driver, "loggedInUserOrgUser.sq", "getAllUsers", "SELECT LoggedInOrgUserDb.orgNum, LoggedInOrgUserDb.userName, LoggedInOrgUserDb.password, LoggedInOrgUserDb.fromFelLoggUser, LoggedInOrgUserDb.isSkogData FROM LoggedInOrgUserDb") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getBoolean(3)!!,
            cursor.getBoolean(4)!!
        )
    }

    fun fetchUsers(): List<LoggedInOrgUserDb> = allUsersQuery().executeAsList()

    /** The user name stored for [orgNum], or null when the organisation has no stored user. */
    fun orgName(orgNum: String): String? = driver.executeQuery(-1961983904, "SELECT userName FROM LoggedInOrgUserDb WHERE orgNum = ?",
        { cursor -> QueryResult.Value(if (cursor.next().value) cursor.getString(0) else null) }, 1) { bindOrgNum(orgNum) }.value

    /**
     * Only rows where both flags are 1 get fromFelLoggUser set to 0. Rows with just one flag set
     * are left alone. The statement takes no parameters.
     */
    fun clearFelLoggFlags(): QueryResult<Long> = driver.execute(1175991495, """
        |UPDATE LoggedInOrgUserDb
        |SET fromFelLoggUser = 0
        |WHERE fromFelLoggUser = 1 AND isSkogData = 1
        """.trimMargin(), 0).also {
        // Runs after the update so observers re-query and see the changed rows.
        notifyQueries(1175991495) { emit ->
            emit("LoggedInOrgUserDb")
        }
    }

    /**
     * INSERT OR REPLACE swaps out any row that clashes with a uniqueness constraint of the table
     * instead of failing.
     */
    fun insertOrReplace(user: LoggedInOrgUserDb): QueryResult<Long> = driver.execute(-1187563942,
            """
            |INSERT OR REPLACE INTO LoggedInOrgUserDb (orgNum, userName, password, fromFelLoggUser, isSkogData)
            |VALUES (?, ?, ?, ?, ?)
            """.trimMargin(), 5) {
      bindOrgUser(user)
    }.also {
        notifyQueries(-1187563942) { emit ->
            emit("LoggedInOrgUserDb")
        }
    }

    fun deleteByOrgNum(orgNum: String): QueryResult<Long> = driver.execute(-1961983903,
            "DELETE FROM LoggedInOrgUserDb WHERE orgNum = ?", 1) {
      bindOrgNum(orgNum)
    }.also {
        notifyQueries(-1961983903) { emit ->
            emit("LoggedInOrgUserDb")
        }
    }

    private fun SqlPreparedStatement.bindOrgNum(orgNum: String) {
      bindString(0, orgNum)
    }

    /**
     * Index order must match the column list in insertOrReplace.
     */
    private fun SqlPreparedStatement.bindOrgUser(user: LoggedInOrgUserDb) {
      bindString(0, user.orgNum)
      bindString(1, user.userName)
      bindString(2, user.password)
      bindBoolean(3, user.fromFelLoggUser)
      bindBoolean(4, user.isSkogData)
    }
}
