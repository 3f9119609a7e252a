package com.fensavik.authorize.support

import com.fensavik.authorize.support.component.HelpdeskComponent

/**
 * Manages different support needs of your application.
 * Example: An instance of [SupportManager] may contain [HelpdeskComponent] for integration
 * with Helpdesk service.
 *
 * @param supportFunctionComponents is a map of [SupportFunction], where Map keys is names of
 * [SupportFunction] implementation types. You can get specific SupportFunction from SupportManager by key name.
 * Example:
 * ```kotlin
 * val helpdeskComponent = supportManager.getSupportComponent("helpdesk")
 * ```
 */
class SupportManager(
    private val supportFunctionComponents: Map<String, SupportFunction>
) {
    /**
     * Always resolves to the "helpdesk" entry and has the same failure cases as helpdeskComponent.
     */
    val currentSupport: SupportFunction
        get() = helpdeskComponent

    /**
     * Throws if the map has no "helpdesk" entry or that entry is not a HelpdeskComponent.
     */
    val helpdeskComponent: HelpdeskComponent
        get() = getSupportComponent("helpdesk") as HelpdeskComponent

    fun getSupportComponent(supportName: String): SupportFunction? {
        return supportFunctionComponents[supportName]
    }

    fun initialize() {
        // Components are initialized one after another in the map's iteration order. An exception
        // stops the rest.
        supportFunctionComponents.values.forEach {
            it.initialize()
        }
    }

    fun updateDataFromConfig() {
        supportFunctionComponents.values.forEach {
            it.updateDataFromConfig()
        }
    }
}
