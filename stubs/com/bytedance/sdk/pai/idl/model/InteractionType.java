// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

public enum InteractionType {
    LANDING_PAGE(1), DOWNLOAD(2);

    public final int value;

    InteractionType(int value) {
        this.value = value;
    }
}
