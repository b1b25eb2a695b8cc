package interstitial

/**
 * Handed to YandexInterstitial, which creates its loader itself.
 */
class InterstitialLoaderFactory
