package no.callelor.feltlogger.viewmodel

/** The names the forwarded-load data source imports these messages by. */
typealias ForwardedLoadCandidates = no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
typealias VolumeType = no.callelor.feltlogger.viewmodels.VolumeType
