/*
 * Declares an empty class with no members or behaviour.
 */
package no.callelor.feltlogger.features.job.jobinfo

class JobInfoMenuStub
