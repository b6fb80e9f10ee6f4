package com.evnorex.firsthouse.util;

import java.nio.charset.Charset;

/**
 * The charset of the cache journal read by LineReader.
 */
class Charsets {

    static final Charset DEFAULT = Charset.forName("US-ASCII");
}
