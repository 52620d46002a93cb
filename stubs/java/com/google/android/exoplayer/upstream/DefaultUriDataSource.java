/*
 * Stand-in for the media player library's data source, which no registry here serves: the context
 * and User-Agent with which ExoPlayer opens a stream. The transfer listener is not used.
 */
package com.google.android.exoplayer.upstream;

import android.content.Context;

public class DefaultUriDataSource {
    public final Context context;
    public final String userAgent;

    public DefaultUriDataSource(Context context, Object transferListener, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
