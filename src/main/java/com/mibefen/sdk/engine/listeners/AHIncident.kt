package com.mibefen.sdk.engine.listeners

/** An AHListener that also wants every incident, blocked or only reported. */
interface AHIncident : AHListener {
    fun onAdIncident(incidentInfo: AdIncidentInfo)
}
