package app.download;

import javax.crypto.SecretKey;

/**
 * A request header that carries a key.
 */
public abstract class BaseHeader {
    public SecretKey key;
}
