/*
 * Holds no queries of its own and only supplies transaction support over the driver.
 */
package no.callelor.library.feltboks

class AuxiliaryQueries(driver: app.cash.sqldelight.db.SqlDriver) : app.cash.sqldelight.TransacterImpl(driver)
