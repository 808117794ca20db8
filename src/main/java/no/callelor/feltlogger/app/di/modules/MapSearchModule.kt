/*
 * Registers the map search graph in Koin. It holds one shared SearchService and MapActions, builds
 * a new MapSearchRepository each time one is resolved, and creates the view model from its
 * constructor.
 */
package no.callelor.feltlogger.app.di.modules

import no.callelor.common.model.resources.DataRepository
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.query.FeatureQueryHandler
import no.callelor.feature.map.mapfeatures.search.MapSearchRepository
import no.callelor.feature.map.mapfeatures.search.MapSearchViewModel
import no.callelor.feature.map.state.MapActions
import no.callelor.feature.map.state.service.SearchService
import no.callelor.feltlogger.datasources.remote.GoSearchService
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The map search page over the native core's feature search. */
val mapSearchModule = module {
    single<SearchService> { GoSearchService(get()) }
    singleOf(::MapActions)
    // A factory, so each resolution builds its own FeatureQueryHandler, DataRepository and
    // GeometryCommonMapper rather than sharing them. The other three arguments are resolved from
    // the graph.
    factory { MapSearchRepository(FeatureQueryHandler(DataRepository(), GeometryCommonMapper()), get(), get(), get()) }
    viewModelOf(::MapSearchViewModel)
}
