package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import com.google.firebase.database.DataSnapshot
import models.AdConfig

/**
 * The main menu buttons' ad settings: for each button the ad network status that handleAdStatus
 * reads ("true" app open ad, "false" Audience Network interstitial, anything else no ad), the app
 * open ad unit and the interstitial placement. They come from the "MainActButtons" entries of the
 * AdmobLive settings; until then each button opens its screen at once.
 */
object AdSettings {
    var adStatusMapForSatelliteFinder = ""
    var appOpenAdIdForSatelliteFinder: String? = null
    var interstitialAdIdForSatelliteFinder: String? = null
    var adStatusMapForCompass = ""
    var appOpenAdIdForCompass: String? = null
    var interstitialAdIdForCompass: String? = null
    var adStatusMapForFrequency = ""
    var appOpenAdIdForFrequency: String? = null
    var interstitialAdIdForFrequency: String? = null
    var adStatusMapForSavedLocations = ""
    var appOpenAdIdForSavedLocations: String? = null
    var interstitialAdIdForSavedLocations: String? = null

    /** Takes each button's entry (adName SatelliteFinder, Compass, Frequency or SavedLocations). */
    fun update(buttons: DataSnapshot) {
        for (entry in buttons.children) {
            val ads = entry.getValue(AdConfig::class.java) ?: continue
            val status = ads.status ?: ""
            when (ads.adName) {
                "SatelliteFinder" -> {
                    adStatusMapForSatelliteFinder = status
                    appOpenAdIdForSatelliteFinder = ads.adId
                    interstitialAdIdForSatelliteFinder = ads.facebookID
                }
                "Compass" -> {
                    adStatusMapForCompass = status
                    appOpenAdIdForCompass = ads.adId
                    interstitialAdIdForCompass = ads.facebookID
                }
                "Frequency" -> {
                    adStatusMapForFrequency = status
                    appOpenAdIdForFrequency = ads.adId
                    interstitialAdIdForFrequency = ads.facebookID
                }
                "SavedLocations" -> {
                    adStatusMapForSavedLocations = status
                    appOpenAdIdForSavedLocations = ads.adId
                    interstitialAdIdForSavedLocations = ads.facebookID
                }
            }
        }
    }
}
