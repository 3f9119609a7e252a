package com.fensavik.authorize.di.components

import com.fensavik.authorize.AuthorizeManager

/**
 * The authorize graph; DaggerAuthorizeComponent builds it from an AuthorizeModule.
 */
interface AuthorizeComponent {
    /**
     * The only member this component exposes, so callers reach the graph through it.
     */
    fun getAuthorizeManager(): AuthorizeManager
}
