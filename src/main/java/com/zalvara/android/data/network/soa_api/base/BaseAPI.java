/*
 * Builds the header maps that SOA requests send and hands out the injector's Retrofit client. Each
 * static builder returns a new HashMap. It combines the app key, the content type and the platform
 * values with, depending on the variant, an access token read from stored preferences, the device
 * id and the optional entry point from EntryPointHolder. The instance side is a lazily created
 * singleton whose two client getters make the same InjectorHolder call.
 */
package com.zalvara.android.data.network.soa_api.base;

import android.text.TextUtils;

import com.zalvara.android.data.preference.IPreferenceHelper;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.utils.Utils;
import com.zalvara.android.utils.constants.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import app.di3.EntryPointHolder;
import app.di3.InjectorHolder;

public class BaseAPI {

    public static final String TAG = "BaseAPI";

    /**
     * Set by the first getInstance() call; with the constructor private, getInstance() is the only
     * way to obtain an instance.
     */
    private static BaseAPI baseAPI;
    public static final String HEADER_X_APP_KEY = "X-App-Key";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_X_DEVICE = "x-device";
    public static final String HEADER_X_IPADDRESS = "x-ipaddress";
    public static final String HEADER_X_EVENT_REF = "x-evtref";
    public static final String HEADER_X_SESSION = "x-session-id";
    public static final String HEADER_X_ACCESS_TOKEN = "X-Access-Token";
    public static final String HEADER_X_ACCESS_LANGUAGE = "Access-Language";
    public static final String HEADER_X_APP_VERSION = "x-appver";
    public static final String HEADER_X_OS = "x-device-os";
    public static final String HEADER_X_ENTPT = "x-entpt";
    public static final String HEADER_X_REACTIVATION = "x-reactivate-user";
    public static final String HEADER_X_DEVICE_VERIFICATION_MODULE = "X-Device-Id";
    /**
     * HEADER_X_PLATFORM and HEADER_X_PLATFORM_WVALUE hold the same header name, so a map written
     * with either key ends up with one X-Platform entry.
     */
    public static final String HEADER_X_PLATFORM = "X-Platform";
    public static final String HEADER_X_PLATFORM_VALUE = "X-Platform-Value";
    public static final String HEADER_X_PLATFORM_WVALUE = "X-Platform";

    public static final String CONTENT_TYPE_FORMURL_ENCODED = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_JSON = "application/json";


    private BaseAPI() {
    }

    /**
     * Picks the token for getHeader. The stored value under "abc" (empty by default) is returned
     * whenever it is non-blank; otherwise the URL-encoded reg_logger is used. Example: "abc" = ""
     * and reg_logger "a b" gives "a+b"; "abc" = "t1" gives "t1" whatever reg_logger holds; "abc" =
     * "" with no reg_logger gives "".
     */
    private static String getAccessToken(PreferenceUtil preferenceUtil) {
        String access_token = null;

        String reg_logger = preferenceUtil.getPreference("reg_logger");
        String geust_token = preferenceUtil.getPreference().getString("abc", "");

        if (reg_logger != null) {
            try {
                // If encoding throws, access_token stays null, so the else branch returns the
                // "abc" value even when it is blank.
                access_token = URLEncoder.encode(reg_logger, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (geust_token.trim().isEmpty() && access_token != null) {
            access_token = access_token;
        } else {
            access_token = geust_token;
        }
        return access_token;
    }

    /**
     * The access token is chosen in priority order: the abc token when non-empty, then the
     * URL-decoded reg logger, then getEnc(). If decoding throws, reg_logger stays null and
     * Utils.checkIfEmpty decides whether to fall through. The platform goes under X-Platform,
     * unlike getHeaderForGuestToken, which uses X-Platform-Value.
     */
    public static Map<String, String> getHeaderForNumberVerification(IPreferenceHelper preference) {
        Map<String, String> map = new HashMap<>();
        String reg_logger = null;
        try {
            reg_logger = URLDecoder.decode(preference.getRegLogger(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!Utils.checkIfEmpty(preference.getAbcToken())) {
            map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, preference.getAbcToken());
        } else if (!Utils.checkIfEmpty(reg_logger)) {
            map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, reg_logger);
        } else {
            map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, preference.getEnc());
        }
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_X_PLATFORM_WVALUE, AppConstants.OS);
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        return map;
    }

    public static Map<String, String> getHeaderForGuestToken() {
        Map<String, String> map = new HashMap<>();
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_X_PLATFORM_VALUE, AppConstants.OS);
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        return map;
    }

    /**
     * Sends the stored guest token as X-Access-Token without any emptiness check, together with
     * the app key, the platform and the JSON content type.
     */
    public static Map<String, String> getHeaderForForgotPasswordWithToken(IPreferenceHelper preferenceHelper) {
        Map<String, String> map = new HashMap<>();
        map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, preferenceHelper.getGuestToken());
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_X_PLATFORM, AppConstants.OS);
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        return map;
    }

    /**
     * Full header set for token-bearing calls: the token from getAccessToken, the device id, the
     * app version, and the OS under both x-device-os and X-Platform. x-entpt is added only when
     * EntryPointHolder holds a non-empty entry point, because TextUtils.isEmpty treats both null
     * and "" as empty.
     */
    public static Map<String, String> getHeader(PreferenceUtil preferenceUtil) {

        String DEVICE_ID = AppConstants.DEVICE_ID;
        String access_token = getAccessToken(preferenceUtil);

        try {
            // Only the exact value "--|--" is URL-encoded; any other device id is sent unchanged.
            if (DEVICE_ID.equals("--|--")) {
                DEVICE_ID = URLEncoder.encode(DEVICE_ID, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, access_token);
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        map.put(BaseAPI.HEADER_X_DEVICE, DEVICE_ID);
        map.put(BaseAPI.HEADER_X_APP_VERSION, "9.17.3");
        map.put(BaseAPI.HEADER_X_OS, AppConstants.OS);
        map.put("X-Platform", AppConstants.OS);

        EntryPointHolder entryPointHolder = EntryPointHolder.INSTANCE;
        if (!TextUtils.isEmpty(entryPointHolder.getEntryPoint())) {
            map.put(BaseAPI.HEADER_X_ENTPT, entryPointHolder.getEntryPoint());
        }

        return map;
    }

    /**
     * Same headers as getHeader, minus the access token and the X-Platform entry.
     */
    public static Map<String, String> getHeaderWithoutToken() {

        String DEVICE_ID = AppConstants.DEVICE_ID;
        try {
            if (DEVICE_ID.equals("--|--")) {
                DEVICE_ID = URLEncoder.encode(DEVICE_ID, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        map.put(BaseAPI.HEADER_X_DEVICE, DEVICE_ID);
        map.put(BaseAPI.HEADER_X_APP_VERSION, "9.17.3");
        map.put(BaseAPI.HEADER_X_OS, AppConstants.OS);

        EntryPointHolder entryPointHolder = EntryPointHolder.INSTANCE;
        if (!TextUtils.isEmpty(entryPointHolder.getEntryPoint())) {
            map.put(BaseAPI.HEADER_X_ENTPT, entryPointHolder.getEntryPoint());
        }

        return map;
    }


    /**
     * Differs from getHeader in three ways: the device id goes under X-Device-Id instead of
     * x-device; the token is the raw "abc" preference with no reg_logger fallback, so it may be
     * empty; and no X-Platform entry is added.
     */
    public static Map<String, String> getHeaderWithNewXDevice(PreferenceUtil preferenceUtil) {
        String DEVICE_ID = AppConstants.DEVICE_ID;

        try {
            if (DEVICE_ID.equals("--|--")) {
                DEVICE_ID = URLEncoder.encode(DEVICE_ID, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put(BaseAPI.HEADER_X_ACCESS_TOKEN, preferenceUtil.
                getPreference().getString("abc", ""));
        map.put(BaseAPI.HEADER_X_APP_KEY, "YOUR_APP_KEY");
        map.put(BaseAPI.HEADER_CONTENT_TYPE, BaseAPI.CONTENT_TYPE_JSON);
        map.put(BaseAPI.HEADER_X_DEVICE_VERIFICATION_MODULE, DEVICE_ID);
        map.put(BaseAPI.HEADER_X_APP_VERSION, "9.17.3");
        map.put(BaseAPI.HEADER_X_OS, AppConstants.OS);

        EntryPointHolder entryPointHolder = EntryPointHolder.INSTANCE;
        if (!TextUtils.isEmpty(entryPointHolder.getEntryPoint())) {
            map.put(BaseAPI.HEADER_X_ENTPT, entryPointHolder.getEntryPoint());
        }

        return map;
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static BaseAPI getInstance() {
        if (baseAPI == null) {
            baseAPI = new BaseAPI();
        }
        return baseAPI;
    }

    /**
     * getClient and getLoggableClient make the same InjectorHolder call and cache nothing here, so
     * both return whatever Retrofit the injector supplies.
     */
    public Retrofit getClient() {
        Retrofit retrofit = InjectorHolder.getInjector().getRetrofit();
        return retrofit;
    }

    public Retrofit getLoggableClient() {
        Retrofit retrofit = InjectorHolder.getInjector().getRetrofit();
        return retrofit;
    }

}
