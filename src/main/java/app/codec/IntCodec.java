package app.codec;

/**
 * The int codec of the statistics module's stores, in the tagged layout of their long codec: the
 * value big-endian in bytes 0-3, then the type tag 0,0,0,1 (int). For example, 258 encodes as
 * 00 00 01 02 00 00 00 01.
 */
public final class IntCodec {
    public static byte[] intToBytes(Integer value) {
        int v = value;
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v, 0, 0, 0, 1};
    }

    public static Integer bytesToInt(byte[] buf) {
        if (buf.length != 8 || buf[7] != 1) {
            throw new RuntimeException("Type cast exception, unknown type to int");
        }
        return (buf[0] & 0xFF) << 24 | (buf[1] & 0xFF) << 16 | (buf[2] & 0xFF) << 8 | (buf[3] & 0xFF);
    }
}
