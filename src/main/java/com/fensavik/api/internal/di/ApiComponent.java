/*
 * Entry point of the dependency graph, from which callers obtain the fully wired ApiManager.
 */
package com.fensavik.api.internal.di;

import com.fensavik.api.ApiManager;

public interface ApiComponent {

  ApiManager getApiManager();
}
