package no.callelor.feltlogger.app.di.modules

import no.callelor.common.model.resources.DataRepository
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feature.map.mapfeatures.query.FeatureQueryHandler
import no.callelor.feature.map.mapfeatures.search.MapSearchRepository
import no.callelor.feature.map.mapfeatures.search.MapSearchViewModel
import no.callelor.feature.map.state.MapActions
import no.callelor.feature.map.state.service.SearchService
import no.callelor.feltlogger.datasources.remote.GoSearchService
import no.callelor.feltlogger.features.identify.IdentifyViewModel
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey
import no.callelor.feltlogger.features.navigation2.NavScreenConfig
import no.callelor.feltlogger.features.navigation2.NavState
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The map search page; the identify pages' view model, for the detail key passed or else the identify key on top. */
val t3mapModule = module {
    single<SearchService> { GoSearchService(get()) }
    singleOf(::MapActions)
    factory { MapSearchRepository(FeatureQueryHandler(DataRepository(), GeometryCommonMapper()), get(), get(), get()) }
    viewModelOf(::MapSearchViewModel)
    viewModel { p -> IdentifyViewModel(p.getOrNull<NavScreenConfig>() ?: get<NavState>().keys.last { it is MapIdentifyKey } as NavScreenConfig, get(), get(), get()) }
}
