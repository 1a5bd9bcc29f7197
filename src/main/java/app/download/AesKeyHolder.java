/*
 * Stores the given session key in the key field inherited from BaseHeader.
 */
package app.download;

import javax.crypto.SecretKey;

public class AesKeyHolder extends BaseHeader {
	public AesKeyHolder(SecretKey sessionKey) {
		this.key = sessionKey;
	}
}
