// Stand-in for the PAI AI SDK's remote config (com.bytedance.sdk.pai.proguard.config), which no
// registry here serves: only the members the app calls. No config server here: the retry lists and
// maps are empty.
package com.bytedance.sdk.pai.proguard.config;

import com.alralin.sdk.ai_common.api.model.RetryDefaultCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Config config = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final RetryCfg retryCfg = new RetryCfg();

        public RetryCfg getRetryCfg() {
            return retryCfg;
        }
    }

    /** When the SDK retries a request: codes and sub-rets that may be retried, waits, defaults per URL. */
    public static final class RetryCfg {
        private final List<String> retryErrorCodeList = new ArrayList<>();
        private final List<String> retrySubRetList = new ArrayList<>();
        private final Map<String, Long> retryIntervalMap = new HashMap<>();
        private final Map<String, RetryDefaultCfg> defaultCfgMap = new HashMap<>();

        public List<String> getRetryErrorCodeList() {
            return retryErrorCodeList;
        }

        public List<String> getRetrySubRetList() {
            return retrySubRetList;
        }

        public Map<String, Long> getRetryIntervalMap() {
            return retryIntervalMap;
        }

        public Map<String, RetryDefaultCfg> getDefaultCfgMap() {
            return defaultCfgMap;
        }
    }
}
