package com.evnorex.firsthouse.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffered reader that splits a byte stream into lines of text. Lines end at '\n'; a '\r'
 * directly before the '\n' is dropped as well. The trailing newline is removed before the
 * line is returned.
 */
class LineReader implements Closeable {
    private static final byte CARRIAGE_RETURN = '\r';
    private static final byte LINE_FEED = '\n';

    private final InputStream stream;
    private final Charset charset;
    private byte[] buffer;
    private int bufferPos;
    private int bufferLimit;

    /**
     * Creates a new reader.
     *
     * @param stream the encoded stream to wrap.
     * @param charset the stream's encoding
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8 * 1024, charset); // 8k buffer
    }

    /**
     * Creates a new reader.
     *
     * @param stream the encoded stream to wrap.
     * @param capacity the number of bytes in the buffer.
     * @param charset the stream's encoding
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        // Only Charsets.DEFAULT is accepted. The AssertionError branch in readLine depends on this
        // check.
        if (!charset.equals(Charsets.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Closes the reader, releasing any resources associated with it. Once the
     * reader is closed, invoking {@link #readLine()} on it will cause an
     * IOException to be thrown.
     */
    @Override
    public void close() throws IOException {
        // Locking on the stream serializes close with readLine. A null buffer marks the reader
        // closed, so a second close does nothing.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Returns the next line of text available from this reader. A line is
     * represented by zero or more bytes followed by {@code '\n'} or
     * {@code "\r\n"}. The string does not include the newline sequence.
     *
     * @return the next line of text from this reader.
     * @throws EOFException if the end of the stream is reached before a line feed.
     * @throws IOException if an I/O error occurs or the reader is closed.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuffer()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // fillBuffer throws EOFException at end of stream, so an exhausted stream fails here
            // instead of returning null.
            if (bufferPos >= bufferLimit) {
                fillBuffer();
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int i = bufferPos; i != bufferLimit; i++) {
                if (buffer[i] == LINE_FEED) {
                    // A '\r' is dropped only if it lies inside the current line. At i == bufferPos
                    // the previous byte belongs to an earlier line. Example: "ab\r\n" returns
                    // "ab".
                    int lineEnd = (i != bufferPos && buffer[i - 1] == CARRIAGE_RETURN) ? i - 1 : i;
                    String res = new String(buffer, bufferPos, lineEnd - bufferPos, charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out =
                    new ByteArrayOutputStream(bufferLimit - bufferPos + 80) {
                        @Override
                        public String toString() {
                            // In this path the '\r' before the '\n' always ends up as the last
                            // byte of out, whether it arrived in the same chunk or the one before,
                            // so it is trimmed here. Example: chunks "ab\r" and "\n" give "ab".
                            int length = (count > 0 && buf[count - 1] == CARRIAGE_RETURN) ? count - 1 : count;
                            try {
                                return new String(buf, 0, length, charset.name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e); // Since we control the charset this will never happen.
                            }
                        }
                    };

            while (true) {
                // The fast path found no '\n'. Keep the partial line, then refill; each fill
                // restarts the buffer at position 0.
                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Mark unfilled because we only want to fill once and then read.
                bufferLimit = -1;
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int i = bufferPos; i != bufferLimit; i++) {
                    if (buffer[i] == LINE_FEED) {
                        if (i != bufferPos) {
                            out.write(buffer, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * checking if at the end of the stream.
     *
     * @return <code>true</code> if at the end; <code>false</code> otherwise
     */
    public boolean isAtEndOfStream() {
        // True only after a refill in readLine's slow path hit end of stream. An EOFException from
        // the first fill leaves bufferLimit unchanged.
        return bufferLimit == -1;
    }

    private void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        // Any count from read is accepted; only -1 counts as end of stream.
        if (result == -1) {
            throw new EOFException();
        } else {
            bufferPos = 0;
            bufferLimit = result;
        }
    }
}
