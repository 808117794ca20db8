package no.callelor.common

// The upload state that the file-upload callback carries is the same enum as the state of a match.
typealias FileUploadState = UploadState
