package com.fensavik.api.internal.dto

import D8.c_2

internal class Items {
    /**
     * Maps the "items" key to productList; it stays null when the key is absent.
     */
    @c_2("items")
    var productList: ArrayList<Product>? = null

    data class Product(
        val name: String, val price: Long, val currency: String
    )
}
