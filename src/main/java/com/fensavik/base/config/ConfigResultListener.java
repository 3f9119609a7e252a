package com.fensavik.base.config;

/**
 * Listener, содержащий данные результата получения конфигурационного файла.
 */
public interface ConfigResultListener {

    /**
     * Колбэк, вызывающийся в случае успеха или неудачи получения конфигурационного файла.
     */
    void netConfigResult(Exception e);
}
