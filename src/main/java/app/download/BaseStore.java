/*
 * Defines a key-value store that turns values into tagged byte arrays through paired encoders and
 * decoders; subclasses supply the raw put and get, while putLong and getLong route through the
 * long codec. Each encoded form ends with a type tag byte that its decoder checks before
 * rebuilding the value.
 */
package app.download;

import app.codec.IntCodec;

public abstract class BaseStore implements Marker {

    public interface Encoder<T> {
        public byte[] encode(T value);
    }

    public interface Decoder<T> {
        public T decode(byte[] buf);
    }

    public abstract <T extends Object> boolean put(String key, T value, Encoder<?> encoder);

    public abstract <T extends Object> T get(String key, T defaultValue, Decoder<?> decoder);

    public boolean putLong(String key, long value) {
        return put(key, value, longEncoder);
    }

    public long getLong(String key, long defaultValue) {
        // The cast assumes the decoder or the stored default yields a Long; any other type fails
        // with ClassCastException.
        return (Long) get(key, defaultValue, longDecoder);
    }

    public static final Object lock = new Object();
    public static final Encoder<?> nullIntEncoder = new Encoder<Integer>() {
        @Override
        public byte[] encode(Integer integer) {
            return null;
        }
    };

    public static final Encoder<?> intEncoder = new Encoder<Integer>() {
        @Override
        public byte[] encode(Integer integer) {
            return IntCodec.intToBytes(integer);
        }
    };
    public static final Decoder<?> intDecoder = new Decoder<Integer>() {
        @Override
        public Integer decode(byte[] bytes) {
            return IntCodec.bytesToInt(bytes);
        }
    };

    public static final Encoder<?> longEncoder = new Encoder<Long>() {
        @Override
        public byte[] encode(Long v) {
            // Twelve bytes: the value big-endian in bytes 0 to 7, then 0,0,0,2 as the long tag;
            // 258L becomes 00 00 00 00 00 00 01 02 00 00 00 02.
            return new byte[]{
                    (byte) (v.longValue() >>> 56 & (255)),
                    (byte) (v.longValue() >>> 48 & (255)),
                    (byte) (v.longValue() >>> 40 & (255)),
                    (byte) (v.longValue() >>> 32 & (255)),

                    (byte) (v.longValue() >>> 24 & (255)),
                    (byte) (v.longValue() >>> 16 & 255),
                    (byte) (v.longValue() >>> 8 & (255)),
                    (byte) (v.longValue() >>> 0 & (255)),

                    0, 0, 0, 2 // type: long= 2
            };
        }
    };

    public static final Decoder<?> longDecoder = new Decoder<Long>() {
        @Override
        public Long decode(byte[] buf) {
            long value = 0;

            // Rejects any buffer that is not exactly twelve bytes ending in tag 2, so other
            // encodings are not misread as longs.
            if (buf[buf.length - 1] != 2 || buf.length != 12) {
                throw new RuntimeException("Type cast exception, unknown type to long");
            }
            for (int i = 0; i < 8; ++i) {
                value <<= 8;
                // Masking with 0xFF keeps negative bytes from sign-extending over the bits already
                // shifted in.
                value |= (buf[i] & 0xFF);
            }
            return Long.valueOf(value);
        }
    };

    public static final Encoder<?> stringEncoder = new Encoder<String>() {
        @Override
        public byte[] encode(String str) {
            if (str == null) {
                return null;
            }
            byte[] tmp = str.getBytes();
            // One extra slot holds the 0x04 string tag after the text bytes, which use the
            // platform default charset; "ab" becomes 3 bytes.
            byte[] buffer = new byte[tmp.length + 1];

            System.arraycopy(tmp, 0, buffer, 0, tmp.length);
            // type string
            buffer[buffer.length - 1] = 0x04;

            return buffer;
        }
    };

    public static final Decoder<?> stringDecoder = new Decoder<String>() {
        @Override
        public String decode(byte[] buf) {
            if (buf[buf.length - 1] != 0x04) {
                throw new RuntimeException("Type cast exception, unknown type to java.lang.String");
            }

            // Drops the trailing tag and decodes the rest with the same default charset the
            // encoder used.
            return new String(buf, 0, buf.length - 1);
        }
    };
}
