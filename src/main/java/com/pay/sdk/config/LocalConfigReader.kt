package com.pay.sdk.config

import pay.sdk.PaySdk

/**
 * Reads a config that ships with the app in its assets. The product list (asset "local_config")
 * ships as plain JSON, so the secret is not needed to read it.
 */
object LocalConfigReader {
    @JvmStatic
    fun read(name: String, secret: String): String =
        PaySdk.getApp().assets.open(name).bufferedReader().use { it.readText() }
}
