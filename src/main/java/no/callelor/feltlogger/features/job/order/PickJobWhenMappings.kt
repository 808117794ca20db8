package no.callelor.feltlogger.features.job.order
