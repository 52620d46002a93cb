/* Stand-in for the media player library's simple player control, which no registry here serves. */
package unnamed;

public class StationPlayer {
    private final ExoPlayer player;

    public StationPlayer(ExoPlayer player) {
        this.player = player;
    }

    /** True when the player is set to play and its stream is ready. */
    public boolean isPlaying() {
        return player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public void start() {
        player.setPlayWhenReady(true);
    }
}
