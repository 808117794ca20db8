package no.callelor.feltlogger.datasources.remote

/** The app config the native core serves, under the name the machine files give it. */
typealias AppConfigDataSource = AppConfigLoader
