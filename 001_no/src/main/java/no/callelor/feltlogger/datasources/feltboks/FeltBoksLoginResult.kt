package no.callelor.feltlogger.datasources.feltboks

typealias FeltBoksLoginResult = no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
