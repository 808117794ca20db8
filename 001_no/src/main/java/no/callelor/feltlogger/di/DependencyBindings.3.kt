package no.callelor.feltlogger.di

import no.callelor.feature.map.mapfeatures.drawing.DrawingRepository
import no.callelor.feature.map.mapfeatures.drawing.mapper.DrawingMapper
import no.callelor.feature.map.mapfeatures.layers.mapper.LayerSymbolMapper
import no.callelor.feltlogger.features.addmapfeature.AddMapFeatureRepository
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper
import no.callelor.feltlogger.features.mapevents.FeatureMapper
import no.callelor.feltlogger.features.mapevents.MapIdentifyRepository
import no.callelor.feltlogger.features.mapevents.MapTracker
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.identify2.FeatureIdentifier
import no.callelor.feltlogger.features.map.identify.tools.mapper.IdentifyRequestFactory
import no.callelor.feltlogger.features.maplayers.MapLayersRepository
import no.callelor.feltlogger.features.map.layers.mapper.MapLayerMapper
import no.callelor.feltlogger.features.mapreport.MapProductionReportRepository
import no.callelor.feltlogger.features.info.model.MapProductionReportProvider
import org.koin.dsl.module

object DependencyBindings {

    private val mapFeatureProvider = module {
        // Koin runs a factory block on each resolution, so every request builds a new repository
        // together with a new MapProductionReportProvider.
        factory {
            MapProductionReportRepository(
                MapProductionReportProvider(get(), get(), get()),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    private val featureLoaderBindings = module {
        factory {
            // MapLayerMapper and LayerSymbolMapper are built inline rather than registered, so
            // other definitions cannot inject them. Each get() is matched by its parameter type,
            // and a missing binding fails only when resolved.
            MapLayersRepository(get(), get(), get(), get(), get(), get(), get(), MapLayerMapper(get(), LayerSymbolMapper(get())))
        }
    }

    private val featureSetSourceBindings = module {
        factory {
            AddMapFeatureRepository(get(), get(), get(), get(), get(), FeatureSetMapper(get()), get())
        }
    }

    private val featureMapperBinding = module {
        factory {
            FeatureMapper(get(), get(), get())
        }
    }

    private val featureStoreBindings = module {
        factory {
            // FeatureIdentifier is created here for each repository and is not shared through the
            // container.
            MapIdentifyRepository(
                FeatureIdentifier(get(), get()),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    private val identifyToolBindings = module {
        factory { MapTracker(IdentifyRequestFactory(get()), get(), get(), get(), get(), get()) }
        // Being a factory, every injection point gets its own ArcGISEventChannel, so two classes
        // that each inject it do not share one channel.
        factory { ArcGISEventChannel() }
        factory {
            DrawingRepository(DrawingMapper(get(), get()), get(), get(), get())
        }
    }

}
