// Borrowed by the settings jobs (datasources/skogdata/job owns this name): delete with this folder.
package no.callelor.feltlogger.datasources.skogdata.job

class SkogJobSource
