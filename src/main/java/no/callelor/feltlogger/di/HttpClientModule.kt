/*
 * Provides one ApiClientFactory as a Koin single. It is backed by a CIO Ktor client with logging
 * and JSON content negotiation installed.
 */
package no.callelor.feltlogger.di

import io.ktor.client.HttpClient
import io.ktor.client.d.aA
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import no.callelor.feltlogger.datasources.api.ApiClientFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val httpClientModule: Module = module(false) {
    single {
        val client = HttpClient(CIO) {
            install(aA.a())
            // At INFO, request and response lines are logged without headers or bodies, and routed
            // through HttpLogger.
            install(Logging) {
                logger = HttpLogger()
                level = LogLevel.INFO
            }
            install(ContentNegotiation) {
                json(Json {
                    d(true)
                    c(true)
                    b(true)
                })
            }
        }
        // config creates a new client that copies this setup and adds a base URL, so relative
        // request paths resolve against the sync service.
        ApiClientFactory(client.config {
            defaultRequest {
                url("https://sync.service.example/")
            }
        })
    }
}
