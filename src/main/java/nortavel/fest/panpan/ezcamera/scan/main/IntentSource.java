package nortavel.fest.panpan.ezcamera.scan.main;

/**
 * The source from which the scan was started.
 */
enum IntentSource {

	NATIVE_APP_INTENT,

	PRODUCT_SEARCH_LINK,

	ZXING_LINK,

	/**
	 * Marks a scan that none of the sources above started.
	 */
	NONE
}
