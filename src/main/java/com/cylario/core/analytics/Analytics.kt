package com.cylario.core.analytics

/** No analytics service here: records the events it is asked to track, only while tracking is on. */
class Analytics {
    private var isTrackingEnabled = false
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    val trackedEvents: List<Pair<String, Map<String, String>>>
        get() = events.toList()

    fun enableTracking(isEnabled: Boolean) {
        isTrackingEnabled = isEnabled
    }

    fun trackEvent(name: String, params: Map<String, String> = emptyMap()) {
        if (isTrackingEnabled) events.add(name to params)
    }
}
