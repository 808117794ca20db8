package no.callelor.feature.core

import kotlinx.coroutines.CoroutineScope

/** Where a feature page takes its data from. */
interface FeatureSource

/** A feature page's state over [source], kept for as long as [scope] lives. */
open class FeatureStore(val source: FeatureSource, val scope: CoroutineScope)
