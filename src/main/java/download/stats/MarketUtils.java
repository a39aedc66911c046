/*
 * Store-related helpers whose only shared state is the cached marketType. decryptString
 * Base64-decodes and AES-decrypts bytes into a string cut at the first "$". isApkInMarket matches
 * the device's ROM-derived store bit against a packaging bitmask. buildJsonPath renders a parser
 * stack as a "$"-rooted path. isMarketUri and isMarketLink test a link's scheme against app-store
 * schemes, narrowed by a setting.
 */
package download.stats;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.download2.ServiceLocator;
import settings.SettingsProvider;

import rom.RomUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.logging.HttpLoggingInterceptor;

import ad.download.settings.SdkLogger;

public final class MarketUtils {
    private static final String TAG = "b";

    public static HttpLoggingInterceptor loggingInterceptor = null;

    /**
     * Returns "" when Base64 decoding fails. If decryption fails, result_out stays empty, which
     * also gives "". With NoPadding, the decoded length must be a multiple of the 16-byte AES
     * block; otherwise doFinal throws and the empty result follows.
     */
    public static String decryptString(byte[] tempdes) {
        byte[] decoded;

        Cipher cipher;
        try {
            decoded = Base64.decode(tempdes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] result_out = new byte[0];

        try {
            SecretKeySpec key = new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            result_out = cipher.doFinal(decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 只保留"$"之前的内容
        String result = new String(result_out);
        // If there is no "$", the whole decrypted text is returned unchanged.
        int index = result.indexOf("$");
        if (index != -1) {
            result = result.substring(0, index);
        }

        return result;
    }

    // 以下用于判断打包传递的上架标识是否包含当前的应用商店标识
    public static int marketType = 0;
    /**
     * Each store is one bit, so a packaging value can list several stores with OR; for example, 5
     * means EMUI and VIVO. MT_OTHERS is 0xF, all four low bits, and is treated below as matching
     * any value.
     */
    private static final int MT_EMUI = 1;
    private static final int MT_COOLPAD = 2;
    private static final int MT_MIUI = 8;
    private static final int MT_VIVO = 4;
    private static final int MT_MAGIC = 0x10;
    private static final int MT_OTHERS = 0xF;
    public static boolean isApkInMarket(int willUploadMarket) {

        // marketType is derived from the ROM once and cached in the static field, so the lookup
        // and the log report happen only on a call that finds it 0.
        if(marketType == 0){
            String deviceBrand = RomUtils.getRomName();
            switch(deviceBrand) {
                case "EMUI":
                    marketType = MT_EMUI;
                    break;
                case "MIUI":
                    marketType = MT_MIUI;
                    break;
                case "VIVO":
                    marketType = MT_VIVO;
                    break;
                case "MAGICUI":
                    marketType = MT_MAGIC;
                    break;
                default:
                    if(RomUtils.isCoolpad()) {
                        marketType = MT_COOLPAD;
                    } else {
                        marketType = MT_OTHERS;
                    }
                    break;
            }
            SdkLogger.reportError(TAG, "isApkInMarket", "当前的应用商店标识为:" + marketType + ",打包传递的上架标识为:" + willUploadMarket);
        }

        if(marketType == MT_OTHERS) {
            return true;
        }
        // True only if every bit of marketType is set in willUploadMarket. With marketType 4
        // (VIVO), a value of 5 gives 5 & 4 = 4, which is true; a value of 9 gives 9 & 4 = 0, which
        // is false.
        return (willUploadMarket & marketType) == marketType;
    }

    /**
     * Reads the first stackDepth entries of three parallel arrays, each of which must hold at
     * least that many. Opcodes 1 and 2 add "[index]", opcodes 3 to 5 add "." plus the tag when it
     * is non-null, and other opcodes add nothing. For example, depth 2 with opCodes {3,1}, tags
     * {"items",null} and listIndexes {0,2} gives "$.items[2]".
     */
    public static String buildJsonPath(int stackDepth, String[] tags, int[] opCodes, int[] listIndexes) {
        StringBuilder expression = new StringBuilder("$");

        for(int i = 0; i < stackDepth; ++i) {
            switch (opCodes[i]) {
                case 1:
                case 2:
                    expression.append('[');
                    expression.append(listIndexes[i]);
                    expression.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    expression.append('.');
                    if (tags[i] != null) {
                        expression.append(tags[i]);
                    }
            }
        }

        return expression.toString();
    }

    public  static boolean isMarketUri(Uri uri) {
        // A null URI, or one without a scheme, is never a store link.
        if (uri != null) {
            SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                // Any listed store scheme matches, ignoring case, unless market_url_opt is present
                // and 0. A missing service or a missing setting counts as enabled.
                if (settingsProvider == null || settingsProvider.getSettings().optInt("market_url_opt", 1) != 0) {
                    if (!"market".equalsIgnoreCase(scheme) && !"appmarket".equalsIgnoreCase(scheme) &&
                            !"oppomarket".equalsIgnoreCase(scheme) && !"opos".equalsIgnoreCase(scheme) &&
                            !"mimarket".equalsIgnoreCase(scheme) && !"vivomarket".equalsIgnoreCase(scheme) &&
                            !"gomarket".equalsIgnoreCase(scheme) && !"mstore".equalsIgnoreCase(scheme) &&
                            !"samsungapps".equalsIgnoreCase(scheme) && !"honormarket".equalsIgnoreCase(scheme)) {
                        return false;
                    }

                } else if ("market".equals(scheme)) {
                    // with market_url_opt == 0 only the exact "market" scheme is accepted
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /** A URL whose scheme is a store's (isMarketUri). */
    public static boolean isMarketLink(String url) {
        // A null or empty url returns false without being parsed.
        return !TextUtils.isEmpty(url) && isMarketUri(Uri.parse(url));
    }
}
