package app.crypto;

/**
 * Stand-in for the decoder of the hidden strings: it decodes nothing, so they stay hidden.
 */
public final class TextDecoder {

    /**
     * Always returns an empty array, whatever text is passed in.
     */
    public static byte[] decode(String text) {
        return new byte[0];
    }
}
