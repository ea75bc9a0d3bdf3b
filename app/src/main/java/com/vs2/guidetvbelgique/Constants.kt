/*
 * Holds intent action names and per-region domains, flavor names and app names. The public getters
 * are fixed to the Switzerland entries. All three URLs are built from domainName, so changing it
 * moves every endpoint to another site.
 */
package com.vs2.guidetvbelgique

object Constants {
    const val ACTION_PRIVACY_DONE = "action_privacy_done"
    const val ACTION_PRIVACY_ERROR = "action_privacy_error"
    const val ACTION_RESTART_APP = "action_restart_app"

    private const val FRANCE_BASE_URL = "guidetnt.com"

    private const val BELGIUM_BASE_URL = "guidetv.be"

    private const val SPAIN_BASE_URL = "tvguia.es"

    private const val SWITZERLAND_BASE_URL = "programmetv.ch"

    private const val FRANCE_FLAVOR_NAME = "France"

    private const val BELGIUM_FLAVOR_NAME = "Belgium"

    private const val SPAIN_FLAVOR_NAME = "Spain"

    private const val SWITZERLAND_FLAVOR_NAME = "Switzerland"

    private const val FRANCE_APP_NAME = "GuideTNT"

    private const val BELGIUM_APP_NAME = "GuideTV.be"

    private const val SPAIN_APP_NAME  = "TVguia.es"

    private const val SWITZERLAND_APP_NAME  = "ProgrammeTV.ch"

    /**
     * Every URL getter below interpolates this value, so it decides which site all requests go to.
     */
    val domainName: String
        get() = SWITZERLAND_BASE_URL

    val baseUrl
        get() = "https://www.$domainName/mobile/app/programme-tv.php"

    val channelSelectionUrl
        get() = "https://www.$domainName/mobile/app/selection-chaines"

    val socialNetworksUrl
        get() = "https://www.$domainName/mobile/app/social-networks.php"

    /**
     * The logo and the title use the same region as domainName.
     */
    val appLogoResId: Int
        get() = R.drawable.logo_switzerland

    val appTitle: String
        get() = SWITZERLAND_APP_NAME
}
