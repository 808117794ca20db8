package no.callelor.feltlogger.config

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver

/** The logged-in users' table as the program's users.db holds it, in memory. */
internal fun inMemoryUsers() = LoggedInOrgUserQueries(JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).apply {
    execute(null, "CREATE TABLE LoggedInOrgUserDb (orgNum TEXT NOT NULL PRIMARY KEY, userName TEXT NOT NULL, password TEXT NOT NULL, fromFelLoggUser INTEGER NOT NULL, isSkogData INTEGER NOT NULL)", 0)
})
