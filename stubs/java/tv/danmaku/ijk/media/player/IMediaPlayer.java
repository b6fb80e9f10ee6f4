// Stand-in for ijkplayer (not served; native code), the media player type that GSYVideoManager.getMediaPlayer()
// returns.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    long getCurrentPosition();
}
