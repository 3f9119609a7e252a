package com.fensavik.authorize.support;

/**
 * A support service the profile offers. Java, so Kotlin callers read isEnabled() also as .isEnabled.
 */
public interface SupportFunction {
    void initialize();

    /**
     * May change after initialize; HelpdeskComponent reads it from the config on each call.
     */
    boolean isEnabled();

    boolean isInitialized();

    void showSupportForm();

    void updateDataFromConfig();
}
