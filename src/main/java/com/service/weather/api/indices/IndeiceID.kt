package com.service.weather.api.indices

@Retention(AnnotationRetention.RUNTIME)
annotation class IndeiceID {
    /**
     * Plain Int ids, not a range. They have gaps and negative values, so code must not loop over
     * them as a contiguous span.
     */
    companion object {
        /**
         * indoor activity
         */
        const val INDOOR_ACTIVITY = -2
        /**dog walking comfort Index */
        const val DOG_WALKING_COMFORT = -1
        /**running index */
        const val RUNNING = 1
        /**outdoor activity index */
        const val OUTDOOR_ACTIVITY = 29
    }
}
