/*
 * Holds the media loader's settings as public fields. The constructor gives every field a default,
 * callers overwrite fields directly, and parseMdlConfig reads configJson to override
 * enableMdlProto. Most fields are int switches or limits, and every String field (paths, hosts,
 * headers and similar) starts as null. Nothing here validates values or keeps fields consistent
 * with one another, so a caller can assign any number.
 */
package medialoader;

import org.json.JSONObject;

public final class MdlConfig {
    public int rwTimeoutSeconds;
    public int enableExternalDns;
    public int maxFileMemCacheSize;
    public int maxFileMemCacheNum;
    public int enableLazyBufferPool;
    public int enableFileRingBuffer;
    public int enableIoManager;
    public int enableNetScheduler;
    public int enableFastOpen;
    public int enableLoaderLog;
    public int enableUnlimitHttpHeader;
    public int maxIpCount;
    public int maxCacheSize;
    public int openTimeoutSeconds;
    public int writeRetryCount;
    public int preloadStrategy;
    public String cacheDir;
    public int preloadParallelNum;
    public int enableCacheReqRange;
    public int cacheExpireSeconds;
    public int checkSumLevel;
    public int testSpeedVersion;
    public int enableSocketReuse;
    public int socketIdleTimeout;
    public int enableExternCacheDir;
    public int maxTlsVersion;
    public int enableSessionReuse;
    public int sessionTimeoutSeconds;
    public int enableAsyncInit;
    public int loaderType;
    public int enablePlayLog;
    public int dnsRefreshCount;
    public int enableDnsCache;
    public int enablePreconnect;
    public String downloadDir;
    public int enableIpv6;
    public int enableHttp2;
    public int enableAlog;
    public int enableNetworkChange;
    public int enableFileCacheV2;
    public int enableLoaderPreempt;
    public int enablePreloadReuse;
    public int ringBufferSize;
    public int maxLoaderCount;
    public int enableBenchmark;
    public String appInfo;
    public String userAgent;
    public int enableCheckPreload;
    public int connectTimeoutMs;
    public int enableNewBufferPool;
    public int readTimeoutMs;
    public int dnsTimeoutMs;
    public int netSpeedIntervalMs;
    public int maxRetryCount;
    public int heartbeatIntervalMs;
    public int enableIpBucket;
    public int enableDynamicPreconnect;
    public int preconnectTimeoutMs;
    /**
     * JSON text read only by parseMdlConfig; it must be assigned before that call, because the
     * constructor leaves it null and a null value makes parsing do nothing.
     */
    public String configJson;
    public int enableMdlProto;
    public int startBitrate;
    public int bitrateRetryCount;
    public int switchCount;
    public int warmupCount;
    public int warmupSeconds;
    public int featureFlag;
    public String region;
    public int bufferLevel;
    public int stallCount;
    public int stallThreshold;
    public int enableFileExtendBuffer;
    public String mediaKey;
    public String dnsServerHost;
    public String dnsBackupHost;
    public String tempDir;
    public int enableOwnVdp;
    public int enableSocketTraining;
    public int sampleRate;
    public int colorMode;
    public int soundLevel;
    public int videoRotation;
    public int lowLatency;
    public int enableMultiNetwork;
    public int enableCellularUp;
    public int enableThreadPool;
    public int enableLocalServer;
    public String playbackId;
    public String customHeaders;
    public String proxyConfig;
    public int enableIpGroup;
    public int cacheSeconds;
    public int sessionCount;
    public int qualityLevel;
    public int watermarkMode;
    public int watermarkLevel;
    public int retryOnSeek;
    public int enableSeekReopen;
    public int bufferTimeout;
    public int seekRetry;
    public int seekStep;
    public long lastUpdateTime;

    /**
     * Int flags default to 0, except enableCacheReqRange, enableDnsCache and enableSocketTraining,
     * which start at 1; checkSumLevel and testSpeedVersion also start at 1.
     */
    public MdlConfig() {
        rwTimeoutSeconds = 60;
        enableExternalDns = 0;
        // Both in-memory file cache fields start at Integer.MAX_VALUE, 2147483647, the highest
        // value an int can hold, rather than 0.
        maxFileMemCacheSize = Integer.MAX_VALUE;
        maxFileMemCacheNum = Integer.MAX_VALUE;
        enableLazyBufferPool = 0;
        enableFileRingBuffer = 0;
        enableIoManager = 0;
        enableNetScheduler = 0;
        enableFastOpen = 0;
        enableLoaderLog = 0;
        enableUnlimitHttpHeader = 0;
        maxIpCount = 5;
        // 314572800 equals 300 × 1024 × 1024.
        maxCacheSize = 314572800;
        openTimeoutSeconds = 5;
        writeRetryCount = 5;
        preloadStrategy = 0;
        cacheDir = null;
        preloadParallelNum = 0;
        enableCacheReqRange = 1;
        // 1209600 is 14 × 24 × 3600, which is 14 days when read as seconds, as the field name
        // says.
        cacheExpireSeconds = 1209600;
        checkSumLevel = 1;
        testSpeedVersion = 1;
        enableSocketReuse = 0;
        socketIdleTimeout = 0;
        enableExternCacheDir = 0;
        maxTlsVersion = 0;
        enableSessionReuse = 0;
        sessionTimeoutSeconds = 120;
        enableAsyncInit = 0;
        loaderType = 2;
        enablePlayLog = 0;
        rwTimeoutSeconds = 60;
        dnsRefreshCount = 3;
        enableDnsCache = 1;
        enablePreconnect = 0;
        // This third assignment to rwTimeoutSeconds, after 60 twice above, is the one that
        // remains, so every new MdlConfig starts with 120.
        rwTimeoutSeconds = 120;
        downloadDir = null;
        enableIpv6 = 0;
        enableHttp2 = 0;
        enableAlog = 0;
        enableNetworkChange = 0;
        enableFileCacheV2 = 0;
        enableLoaderPreempt = 0;
        enablePreloadReuse = 0;
        // ringBufferSize and maxLoaderCount start at -1, the only negative defaults in this
        // constructor.
        ringBufferSize = -1;
        maxLoaderCount = -1;
        enableBenchmark = 0;
        appInfo = null;
        userAgent = null;
        enableCheckPreload = 0;
        // Read as milliseconds per their names, the connect, read and DNS timeouts default to 10
        // s, 20 s and 3.5 s.
        connectTimeoutMs = 10000;
        enableNewBufferPool = 0;
        readTimeoutMs = 20000;
        dnsTimeoutMs = 3500;
        netSpeedIntervalMs = 1000;
        maxRetryCount = 3;
        heartbeatIntervalMs = 60000;
        enableIpBucket = 0;
        enableDynamicPreconnect = 0;
        preconnectTimeoutMs = 5000;
        configJson = null;
        enableMdlProto = 0;
        startBitrate = 0;
        bitrateRetryCount = 3;
        switchCount = 0;
        warmupCount = 0;
        warmupSeconds = 0;
        featureFlag = 0;
        region = null;
        bufferLevel = 2;
        stallCount = 0;
        stallThreshold = 0;
        enableFileExtendBuffer = 0;
        mediaKey = null;
        dnsServerHost = null;
        dnsBackupHost = null;
        tempDir = null;
        enableOwnVdp = 0;
        enableSocketTraining = 1;
        sampleRate = 500;
        colorMode = 0;
        soundLevel = 0;
        videoRotation = 0;
        lowLatency = 0;
        enableMultiNetwork = 0;
        enableCellularUp = 0;
        enableThreadPool = 0;
        enableLocalServer = 0;
        playbackId = null;
        customHeaders = null;
        proxyConfig = null;
        enableIpGroup = 0;
        cacheSeconds = 3600;
        sessionCount = 0;
        qualityLevel = 0;
        watermarkMode = 0;
        watermarkLevel = 0;
        retryOnSeek = 0;
        enableSeekReopen = 0;
        bufferTimeout = 0;
        seekRetry = 3;
        seekStep = 0;
        lastUpdateTime = 0L;
    }

    /**
     * Reads only the enable_mdl_proto key; every other field stays as the constructor or caller
     * left it, and calling it again just re-applies the same value.
     */
    public final void parseMdlConfig() {
        // Any exception, such as malformed JSON text or a non-numeric value, is swallowed, leaving
        // enableMdlProto unchanged and giving the caller no signal.
        try {
            if (this.configJson != null) {
                JSONObject json = new JSONObject(this.configJson);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case keeps the current enableMdlProto.
                if (!json.isNull("enable_mdl_proto")) {
                    // getInt also accepts numeric strings such as "1" and truncates decimals such
                    // as 1.9 to 1; other values throw and are caught above.
                    this.enableMdlProto = json.getInt("enable_mdl_proto");
                }
            }
        } catch (Exception e) {
        }
    }
}
