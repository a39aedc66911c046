package videomodel;

/** A video of the VOD layer (also api.VideoModel); DJXVodManager.convert2VM makes the engine's model of it. */
public class VideoModel {
}
