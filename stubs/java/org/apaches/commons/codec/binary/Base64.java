// Stands in for org.apaches.commons.codec.binary.Base64, a repackaged Base64 codec: hands on to the
// JDK's java.util.Base64 (decoding skips characters outside the alphabet, such as line breaks).
package org.apaches.commons.codec.binary;

public class Base64 {
	public static String encodeBase64String(byte[] data) {
		return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decodeBase64(String data) {
		return data == null ? null : java.util.Base64.getMimeDecoder().decode(data);
	}
}
