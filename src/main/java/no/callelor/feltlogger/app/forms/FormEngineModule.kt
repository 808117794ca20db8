package no.callelor.feltlogger.app.forms

import no.callelor.feature.formengine.builder.FormBuilder
import no.callelor.feature.formengine.builder.FormElementBuilder
import no.callelor.feature.formengine.data.FeatureSaveFlow
import no.callelor.feature.formengine.merge.FieldRuleEvaluator
import no.callelor.feature.formengine.state.FormEngineRepository
import no.callelor.feature.formengine.state.FormSource
import no.callelor.feature.formengine.state.StubFormSource
import no.callelor.feltlogger.app.forms.engine.FeatureBackend
import org.koin.dsl.module

/**
 * The form engine: one form state per open form, over the data layer's [FeatureBackend]. Needs
 * ResourceProvider and DateFormatter from the app's modules.
 */
val formEngineModule = module {
    single { FeatureSaveFlow() }
    factory<FormSource> { StubFormSource() }
    factory { FieldRuleEvaluator(get(), get()) }
    factory { FormBuilder() }
    factory { FormElementBuilder(get()) }
    factory { FormEngineRepository(get(), get(), get(), get(), get(), get()) }
}
