/*
 * An EventListener with no methods of its own; initVideo registers it.
 */
package com.alralin.video.vod.init;

import event.EventListener;

public final class VodEventListener implements EventListener {
}
