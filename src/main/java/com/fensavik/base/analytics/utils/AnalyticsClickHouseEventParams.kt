/*
 * One analytics event with name, project id and values, compared by all three.
 */
package com.fensavik.base.analytics.utils

import java.io.Serializable

internal data class AnalyticsClickHouseEventParams(
    var event: String,
    var projectId: String,
    var eventValues: MutableMap<String, Any>?
) : Serializable
