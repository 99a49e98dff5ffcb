/*
 * Shared limits and timing values, plus extension checks that decide whether a filter is still
 * okay from its flow and age.
 */
package de.quarilio.hypro

import gmbh.wapp.specs.hypro.models.State

object Constants {
    /**
     * Passed to ApiAuthInterceptor.setCreateUserTokenAuth in Initializer.
     */
    const val CREATE_USER_TOKEN = "YOUR_CREATE_USER_TOKEN"

    /** Duration in milliseconds to find all available devices. */
    const val FIND_DEVICE_TIMEOUT = 30000L

    const val MAX_FLOW = 25f

    const val FILTER_FLOW_MAX = 2000L
    const val FILTER_FLOW_WARN_THRESHOLD = 200
    const val FILTER_AGE_MAX = 120L
    const val FILTER_AGE_WARN_THRESHOLD = 5
    const val FILTER_CURRENT_AVG_MAX = 3f

    const val SWITCH_MODE_DELAY = 8000L
}

fun State.isFilterOkay(): Boolean =
    filterFlow.isFilterFlowOkay() && filterAge.isFilterAgeOkay()


/**
 * Null counts as zero used, so it passes; with flow 1850, 2000 - 1850 = 150 is not above 200, so
 * false.
 */
fun Float?.isFilterFlowOkay(): Boolean =
    (Constants.FILTER_FLOW_MAX - (this ?: 0f)) > Constants.FILTER_FLOW_WARN_THRESHOLD

/**
 * With age 116, 120 - 116 = 4 is not above 5, so false.
 */
fun Float?.isFilterAgeOkay(): Boolean =
    (Constants.FILTER_AGE_MAX - (this ?: 0f)) > Constants.FILTER_AGE_WARN_THRESHOLD
