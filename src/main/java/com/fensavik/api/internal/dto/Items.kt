/*
 * A nullable list of named, priced products, mapped by Gson from the items key.
 */
package com.fensavik.api.internal.dto

import com.google.gson.annotations.SerializedName

internal class Items {
    @SerializedName("items")
    var productList: ArrayList<Product>? = null

    data class Product(
        val name: String, val price: Long, val currency: String
    )
}
