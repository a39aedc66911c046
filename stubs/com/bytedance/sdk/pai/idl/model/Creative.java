// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

import java.util.List;

/** What an ad shows and where it leads. */
public class Creative {
    public Long creativeId;
    public String downloadUrl;
    public String packageName;
    public String appName;
    public String icon;
    public String deeplinkUrl;
    public String targetUrl;
    public CreativeType creativeType = CreativeType.IMAGE;
    public InteractionType interactionType;
    /** The URLs to call when the named event happens. */
    public List<TrackingEvent> trackingEvent;
}
