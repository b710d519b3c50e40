package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

/**
 * The main menu buttons' ad settings: for each button the ad network status that handleAdStatus
 * reads ("true" app open ad, "false" Audience Network interstitial, anything else no ad), the app
 * open ad unit and the interstitial placement. Until settings are given, each button opens its
 * screen at once.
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
}
