// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

/** A URL the ad's owner wants called when the named event happens. */
public class TrackingEvent {
    public String event;
    public String url;

    public TrackingEvent(String event, String url) {
        this.event = event;
        this.url = url;
    }
}
