package banner

/**
 * Handed to YandexBanner, which sizes the banner itself.
 */
class BannerAdSizeProvider
