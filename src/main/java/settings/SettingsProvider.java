package settings;

import org.json.JSONObject;

/**
 * The download settings the host gives the library (imported from 11 packages; config()/getConfig()
 * are this getSettings()). Registered in app.download2.ServiceLocator; implemented by
 * ad.provider.impl.AdSDKSettingsProviderImpl.
 */
public interface SettingsProvider {
    JSONObject getSettings();
}
