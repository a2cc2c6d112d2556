/*
 * Wraps a byte array as a Glide Resource: the size reported is the array length, and get returns
 * the same array each time.
 */
package app.bytes;

import com.bumptech.glide.load.engine.Resource;

/**
 * 字节数组封装类
 */
public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] data;

    public ByteArrayResource(byte[] data) {

        // Null is rejected here so that getSize can read data.length without its own check.
        if (data == null) {
            throw new NullPointerException("Bytes must not be null");
        }

        this.data = data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
