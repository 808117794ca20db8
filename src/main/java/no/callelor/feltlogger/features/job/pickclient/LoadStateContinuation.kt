package no.callelor.feltlogger.features.job.pickclient
