package no.callelor.feltlogger.features.job.measurementticket.detail.model

/** What the measurement ticket's page sends. */
sealed class DetailIntent
