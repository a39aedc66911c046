// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

/** The device an ad request comes from. */
public class Device {
    public String imei;
    public String oaid;
    public String androidId;
    public String uuid;
    public String mac;
    public String wifiMac;
    public String phoneName;
    public String romVersion;
    public String sysCompilingTime;
    public long type;
    public long os;
    public String osVersion;
    public String vendor;
    public String model;
    public String language;
    public long screenWidth;
    public long screenHeight;
    public long cpuNum;
    public long authStatus;
    public String localTzName;
    public String carrier;
}
