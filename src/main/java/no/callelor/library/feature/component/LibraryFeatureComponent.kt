package no.callelor.library.feature.component

/** The library's part of the app's composition root; it holds nothing of its own yet. */
class LibraryFeatureComponent
