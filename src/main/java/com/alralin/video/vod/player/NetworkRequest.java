package com.alralin.video.vod.player;

import network.ApiRequest;

/**
 * The engine's requests for a video's play info, made by the VOD layer (the engine's
 * mRequestHandler); NetworkResponseCallback answers one. State 2 answered, 3 cancelled (a late
 * answer is then dropped).
 */
public final class NetworkRequest implements ApiRequest {
    public int state;
}
