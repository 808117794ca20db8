package no.callelor.feature.formengine.model

/** The form the developer page opens to try the form engine: one made by no view model. */
fun DefaultFormEngineTypes(): FormEngineTypes = FormEngineTypes.FromViewModel("")
