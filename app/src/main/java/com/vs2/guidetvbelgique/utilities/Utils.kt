package com.vs2.guidetvbelgique.utilities

import android.content.Context
import android.net.ConnectivityManager
import com.vs2.guidetvbelgique.App
import java.net.URI
import java.net.URISyntaxException

object Utils {

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    fun isInternetConnectionActive(): Boolean {
        val connectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null &&
                connectivityManager.activeNetworkInfo!!.isConnected
    }

    @Throws(URISyntaxException::class)
    fun getDomainName(url: String): String {
        val uri = URI(url)
        // An address with no host part, such as mailto:, has no domain: it gets "".
        val domain = uri.host.orEmpty()
        return if (domain.startsWith("www.")) domain.substring(4) else domain
    }
}
