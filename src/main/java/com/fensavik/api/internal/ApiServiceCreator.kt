package com.fensavik.api.internal

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.converter.scalars.ScalarsConverterFactory

import com.google.gson.GsonBuilder

import android.util.Log

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

internal class ApiServiceCreator(private val apiParameters: ApiParameters) {

    companion object {
        private const val HEADER_SDK_VERSION = "SDK-Version"
        private const val HEADER_SDK_VERSION_PREFIX = "a"

        private const val NETWORK_TIMEOUT_SECONDS = 20L

        /** When set (e.g. "http://127.0.0.1:8080"), replaces the scheme and host of every base URL. */
        private const val HOST_PROPERTY = "com.fensavik.api.host"

        /** A token value in a logged URL's query. */
        private val QUERY_TOKEN = Regex("token=[^&\\s]+")
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance per call; nothing is cached, so each
     * service gets its own connection settings.
     */
    private fun <T> createService(addGson: Boolean, baseUrl: String, service: Class<T>, addScalars: Boolean = false): T {
        // Token values in a logged URL's query are hidden.
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Log.i("OkHttp", message.replace(QUERY_TOKEN, "token=***"))
        }.apply {
            // Headers only, with the Authorization value hidden: bodies carry passwords and tokens.
            this.level = HttpLoggingInterceptor.Level.HEADERS
            redactHeader("Authorization")
        }

        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(
                object : Interceptor {
                    // Every request is rebuilt to carry the SDK-Version header, the prefix "a"
                    // followed by versionSDK, e.g. "a1.2.3".
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                            .newBuilder()
                            .header(
                                HEADER_SDK_VERSION,
                                HEADER_SDK_VERSION_PREFIX + apiParameters.versionSDK
                            )
                            .build()

                        // Proceeds with the rebuilt request; passing the original would drop the
                        // header.
                        return chain.proceed(request)
                    }
                }
            )
            .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        // Added after the header interceptor, so logged headers show the request with the
        // SDK-Version header already set.
        if (apiParameters.logApiEnabled) clientBuilder.addInterceptor(loggingInterceptor)

        val okHttpClient = clientBuilder.build()

        val host = System.getProperty(HOST_PROPERTY)
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(if (host == null) baseUrl else baseUrl.replaceFirst(Regex("^\\w+://[^/]+"), host))

        // Converters are tried in the order added, so scalars comes before Gson, which would take
        // any type and send a String part as a quoted JSON string.
        if (addScalars) retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())

        if (addGson) retrofitBuilder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))

        return retrofitBuilder.client(okHttpClient)
            .build()
            .create(service)
    }

    /**
     * Gson converter only; for JSON response types.
     */
    fun <T> getCommonService(baseUrl: String, service: Class<T>): T {
        return createService(true, baseUrl, service)
    }

    /**
     * No converters, so only types Retrofit handles natively, such as ResponseBody.
     */
    fun <T> getSimpleService(baseUrl: String, service: Class<T>): T {
        return createService(false, baseUrl, service)
    }

    /**
     * Gson plus scalars, for interfaces mixing JSON and plain values.
     */
    fun <T> getScalarsService(baseUrl: String, service: Class<T>): T {
        return createService(true, baseUrl, service, true)
    }
}
