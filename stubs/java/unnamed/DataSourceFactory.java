/*
 * Stand-in for the media player library's data source, which no registry here serves: the context
 * and User-Agent with which ExoPlayer opens a stream. The transfer listener is not used.
 */
package unnamed;

import android.content.Context;

public class DataSourceFactory {
    final Context context;
    final String userAgent;

    public DataSourceFactory(Context context, Object transferListener, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
