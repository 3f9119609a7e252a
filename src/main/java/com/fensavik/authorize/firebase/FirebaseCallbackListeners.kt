package com.fensavik.authorize.firebase

/**
 * The game's listener for Firebase callbacks, handed on to the reward table.
 */
interface FirebaseCallbackListeners
