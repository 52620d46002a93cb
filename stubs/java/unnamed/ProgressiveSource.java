/*
 * Stand-in for the media player library's progressive stream source, which no registry here
 * serves. The platform MediaPlayer keeps its own buffers, so the allocator and size go unused.
 */
package unnamed;

import android.net.Uri;

public class ProgressiveSource {
    final Uri uri;
    final DataSourceFactory dataSourceFactory;

    public ProgressiveSource(Uri uri, DataSourceFactory dataSourceFactory, BufferAllocator allocator,
            int bufferSize) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
