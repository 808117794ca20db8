/*
 * Makes LibraryEntry another name for the same LibraryFeatureComponent class.
 */
package no.callelor.library.entry.api

typealias LibraryEntry = no.callelor.library.feature.component.LibraryFeatureComponent
