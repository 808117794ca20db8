package no.callelor.feltlogger.datasources.go.init

// The name the native callbacks give the bridge they report to.
typealias GONativeLib = GoNativeBridge
