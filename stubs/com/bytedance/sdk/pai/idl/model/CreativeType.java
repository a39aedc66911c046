// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

public enum CreativeType {
    IMAGE(1), VIDEO(2);

    public final int value;

    CreativeType(int value) {
        this.value = value;
    }
}
