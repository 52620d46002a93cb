/*
 * Stand-in for the media player library's buffer allocator, which no registry here serves. The
 * platform MediaPlayer that ExoPlayer hands the stream to keeps its own buffers.
 */
package com.google.android.exoplayer.upstream;

public class DefaultAllocator {
    public DefaultAllocator(int individualAllocationSize) {
    }
}
