/*
 * Holds a GoInitializer in a private property and exposes no members.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.datasources.go.init.GoInitializer

class GoDataSourceHolder(private val source: GoInitializer)
