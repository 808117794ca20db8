package no.callelor.feature.core

typealias FeatureLoader = no.callelor.feature.file.FeatureLoader

/** What the features hand to the world outside the app: files to open, save or share, and web pages. */
typealias FeatureRepository = no.callelor.feature.service.NavigateExternalService
