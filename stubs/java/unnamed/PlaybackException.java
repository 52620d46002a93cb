/* Stand-in for the media player library's playback error, which no registry here serves. */
package unnamed;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }

    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
