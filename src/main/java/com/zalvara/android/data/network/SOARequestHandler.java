/*
 * Wraps the app's Retrofit API interfaces so each request method builds one call from stored
 * preferences and shared handler state, enqueues it, and hands the outcome to a single listener.
 * The four-argument constructor or intRequestHandler sets the standard and HTTPS client
 * interfaces, event referrer, query map and listener that later calls reuse. The context-only
 * constructor leaves those null, so one of the two must run before any request method, and
 * initForImageUpload must run before reqPhotoUploadSync. Most methods pass the member login, a
 * device identifier, a session token, a fixed literal, the OS constant and the current entry
 * point, followed by a method-specific body or the shared map. Results arrive asynchronously
 * through the listener, except for reqPhotoUploadSync, which returns an unexecuted Call.
 */
package com.zalvara.android.data.network;

import media.MediaTypeUtil;

import android.content.Context;

import com.zalvara.android.MyApplication;
import com.zalvara.android.data.network.models.DeleteFromShortListReqModel.DeleteFromShortlistRawReqModel;
import com.zalvara.android.data.network.models.DiscoverBatchResponse;
import com.zalvara.android.data.network.models.DiscoverRequestBaseModel;
import com.zalvara.android.data.network.models.SavePhotoReqModel;
import com.zalvara.android.data.network.models.SaveRequestReqModel.SaveRequestRawReqestModel;
import com.zalvara.android.data.network.models.UpdateRequestReqModel.UpdateRequestRawReqestModel;
import com.zalvara.android.data.network.models.UpdateToggleStatus.UpdateToggleRequestBaseModel;
import com.zalvara.android.data.network.models.UploadPhotoResponseModel;
import com.zalvara.android.data.network.models.ViewContactSOA.ViewContactRequestData;
import com.zalvara.android.data.network.models.ViewContactSOA.ViewContactResponseData;
import com.zalvara.android.data.network.models.createShortListId.CreateListData;
import com.zalvara.android.data.network.models.discover.RefineModel;
import com.zalvara.android.data.network.models.request.intent.SaveIntentsRawReqModel;
import com.zalvara.android.data.network.models.response.soa_models.SOACompleteModel;
import com.zalvara.android.data.network.models.shortListIdSOA.ShortListIdModel;
import com.zalvara.android.data.network.models.soaError.ErrorShortCodeModel;
import com.zalvara.android.data.network.models.unblockMemberModel.UnblockRawReqModel;
import com.zalvara.android.data.network.soa_api.base.BaseAPI;
import com.zalvara.android.data.preference.PreferenceUtil;
import com.zalvara.android.ui.custom.ProgressRequestBody;
import com.zalvara.android.ui.on_boarding.model.OnBoardingSentInterestRequestBodyModel;
import com.zalvara.android.utils.constants.AppConstants;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di3.EntryPointHolder;

/**
 * Each anonymous callback reads the listener, referrer and map fields through the enclosing
 * instance. A later intRequestHandler call therefore redirects responses that are still pending,
 * as well as all later requests.
 */
public class SOARequestHandler {

    /**
     * Used to read the member login preference. Token lookups use the application context instead,
     * except in getBatchDiscoverProfileList, getProfileIViewedList and getSBIProfileList, which
     * pass this context to BaseAPI.getHeader.
     */
    private final Context context;
    /**
     * Holds the latest discover, search or edit-refine Call; each of those methods overwrites it
     * with the Call it just enqueued.
     */
    private Call<SOACompleteModel> callDiscover;
    /**
     * Holds the latest Call from saveRequest, saveRequestConnect or getUpdateToggleStatus,
     * overwritten by each of them.
     */
    private Call<Void> callSaveRequest;
    /**
     * Passed as an argument on every request that takes a referrer; it starts empty and is
     * replaced by the constructor or by intRequestHandler.
     */
    private String evtReferrer = "";
    /**
     * Client for most endpoints; it is null until the four-argument constructor or
     * intRequestHandler runs.
     */
    private RetrofitSOAClient.RetroApiInterface retroApiInterface;
    /**
     * Client from getHttpsClient, used only by unblockProfile, deleteProfileFromShortList and
     * loadViewContactBatchData.
     */
    private RetrofitSOAClient.RetroApiInterface retroHttpsApiInterface;
    /**
     * Set only by initForImageUpload and read only by reqPhotoUploadSync.
     */
    private RetrofitImageUploadSOAClient.RetroApiInterface retroApiImageUploadInterface;
    /**
     * Stored raw, so one listener receives results of every response type the methods below
     * produce.
     */
    RetrofitResponseListener listener;
    /**
     * The caller's HashMap, held by reference rather than copied, so entries that
     * callSOASearchService adds stay in the caller's map and in every later request that sends it.
     */
    HashMap<String, String> map;



    /**
     * Sets only the context; the Retrofit interfaces, listener and map stay null until
     * intRequestHandler runs.
     */
    public SOARequestHandler(Context context) {
        this.context = context;
    }

    /**
     * Prepares the standard and HTTPS clients together with the listener state; image upload still
     * needs initForImageUpload.
     */
    public SOARequestHandler(Context context, String evtReferrer, HashMap<String, String> map, RetrofitResponseListener listener) {
        this.retroApiInterface = RetrofitSOAClient.getClient();
        this.retroHttpsApiInterface = RetrofitSOAClient.getHttpsClient();
        this.context = context;
        this.listener = listener;
        this.map = map;
        this.evtReferrer = evtReferrer;

    }

    // Uses the stored session token, or the URL-decoded registration token when none is stored.
    private String getToken() {

        new StringBuilder().append("is").append(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("reg_logger"));
        new StringBuilder().append("is").append(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"));

        // Only a null session token triggers the fallback; an empty but non-null stored token is
        // returned unchanged.
        if ((PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc") == null)) {
            // The single-argument URLDecoder.decode uses the platform default charset and turns +
            // into a space and percent-escapes into characters, so a stored value containing %2B
            // comes back with a literal +.
            return URLDecoder.decode(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("reg_logger"));
        } else {
            return PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc");

        }
    }

    /**
     * Sends the edit-refine search with the shared map plus four values taken from requestMap,
     * keeps the Call in callDiscover and forwards the result to the listener.
     */
    public SOARequestHandler callEditRefinedRetrofitService(Map<String, String> requestMap) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");

        String searchResultId;
        // Each of the four lookups maps a missing key or null value to an empty string, so the
        // endpoint never receives null. For example, a requestMap holding only refined_action
        // sends empty strings for the search result id, cluster and options.
        if (requestMap.get("pg_searchresults_id") == null) {
            searchResultId = "";
        } else {
            searchResultId = requestMap.get("pg_searchresults_id");
        }

        String refinedAction;
        if (requestMap.get("refined_action") == null) {
            refinedAction = "";
        } else {
            refinedAction = requestMap.get("refined_action");
        }

        String refinedCluster;
        if (requestMap.get("refined_cluster") == null) {
            refinedCluster = "";
        } else {
            refinedCluster = requestMap.get("refined_cluster");
        }

        String refinedOptions;
        if (requestMap.get("refined_options") == null) {
            refinedOptions = "";
        } else {
            refinedOptions = requestMap.get("refined_options");
        }

        String deviceId = "--|--";
        try {
            // When DEVICE_ID equals the literal it is compared with, the URL-encoded form is sent;
            // otherwise the raw value is sent. Java requires UTF-8 support on every platform, so
            // the catch never replaces the value in practice. The same rule repeats in each
            // request method below.
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // These leading arguments are shared by most requests here: the session token read
        // directly (without the getToken fallback), a fixed literal, the device id, the OS
        // constant, the entry point from EntryPointHolder, the referrer and the member login.
        callDiscover = retroApiInterface.loadEditRefineSearch(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, this.map,
                searchResultId, refinedAction, refinedCluster, refinedOptions);
        // enqueue returns immediately. Retrofit routes HTTP error codes to onResponse and only
        // transport or conversion failures to onFailure, and both are forwarded unchanged.
        callDiscover.enqueue(new Callback<SOACompleteModel>() {
            @Override
            public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                listener.onResponse(call, response);
            }
        });

        // Returning this lets a caller chain another request on the same handler.
        return this;

    }

    /**
     * Requests refine options with the shared map as the only request-specific input; the Call is
     * not kept in a field, so nothing here can reach it after return.
     */
    public SOARequestHandler callRefinedRetrofitService() {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        retroApiInterface.loadRefineSearch(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, map).enqueue(new Callback<RefineModel>() {
            @Override
            public void onFailure(Call<RefineModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<RefineModel> call, Response<RefineModel> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * Loads the discover listing from the shared map alone and keeps the Call in callDiscover,
     * replacing any earlier search Call.
     */
    public SOARequestHandler callDisCoverRetrofitService() {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        callDiscover = retroApiInterface.loadDiscoverNewlyJoined(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"),
                "9.17.3", deviceId, AppConstants.OS,
                EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, map);

        callDiscover.enqueue(new Callback<SOACompleteModel>() {
            @Override
            public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                listener.onResponse(call, response);
            }
        });
        return this;
    }

    /**
     * Runs a search in one of two ways: as a GET with type and criteria folded into the shared
     * map, or with both passed as separate arguments beside the map.
     */
    public SOARequestHandler callSOASearchService(String search_Type, String criteria, boolean isGetSearch) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        // Writes into the caller's map, so the frequency entry persists for any later request that
        // sends the same map.
        this.map.put("frequency", "daily");
        final StringBuilder stringBuilder = new StringBuilder().append("Search type : ").append(search_Type);
        stringBuilder.toString();
        final StringBuilder stringBuilder2 = new StringBuilder().append("Criteria : ").append(criteria);
        stringBuilder2.toString();

        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Example: with isGetSearch true, type t and criteria c, the map ends up holding
        // frequency, search_type=t and criteria=c. With false, only frequency is added and t and c
        // are sent as separate arguments.
        if (isGetSearch) {
            this.map.put("search_type", search_Type);
            this.map.put("criteria", criteria);

            this.callDiscover = this.retroApiInterface.loadSearchGETResults(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                    AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, mymemberlogin, this.map);

        } else {
            this.callDiscover = this.retroApiInterface.loadSearchResults(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                    AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, this.map, search_Type, criteria);

        }
        this.callDiscover.enqueue(new Callback<SOACompleteModel>() {
            @Override
            public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                listener.onResponse(call, response);
            }
        });
        return this;
    }

    /**
     * Posts the request model and keeps the Call in callSaveRequest; the Void body means the
     * listener learns the outcome only from the status code and headers.
     */
    public SOARequestHandler saveRequest(final SaveRequestRawReqestModel requestedModel) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        callSaveRequest = retroApiInterface.saveRequest(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, requestedModel);
        callSaveRequest.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }
        });
        return this;

    }

    /**
     * Follows the same flow as saveRequest against the saveRequestConnect endpoint; each replaces
     * callSaveRequest.
     */
    public SOARequestHandler saveRequestConnect(final SaveRequestRawReqestModel requestedModel) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        callSaveRequest = retroApiInterface.saveRequestConnect(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, requestedModel);
        callSaveRequest.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }
        });
        return this;

    }

    /**
     * Posts the report body without the shared map, and the Call is not retained.
     */
    public SOARequestHandler reportMisuse(final SaveIntentsRawReqModel modelList) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.reportMisuse(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, modelList).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * Sent through the HTTPS client rather than the standard one most methods use.
     */
    public SOARequestHandler unblockProfile(final UnblockRawReqModel modelList) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroHttpsApiInterface.unblockProfile(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, modelList).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * The only body-posting method that takes its token from getToken, so it can proceed with the
     * registration value when no session token is stored.
     */
    public SOARequestHandler savePhoto(final SavePhotoReqModel modelList) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Passes two extra fixed string arguments before the member login, which saveRequest does
        // not.
        retroApiInterface.savePhotosApi(getToken(), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, "1", "YOUR_APP_KEY", mymemberlogin, modelList).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * The caller's map of interest models takes the argument position other methods use for a body
     * model; it is separate from the shared query map.
     */
    public SOARequestHandler sendOnBoardingInterest(final HashMap<String, OnBoardingSentInterestRequestBodyModel> modelList) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.sendOnBoardingnterestRequest(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, "YOUR_APP_KEY", mymemberlogin, modelList).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * Completes a handler built with the context-only constructor. Calling it again swaps the
     * listener, map and referrer for later requests and for callbacks still pending.
     */
    public SOARequestHandler intRequestHandler(String evtReferrer, HashMap<String, String> map, RetrofitResponseListener listener) {
        this.retroApiInterface = RetrofitSOAClient.getClient();
        this.retroHttpsApiInterface = RetrofitSOAClient.getHttpsClient();
        this.listener = listener;
        this.map = map;
        this.evtReferrer = evtReferrer;
        return this;
    }

    /**
     * Must precede reqPhotoUploadSync, which dereferences this interface without a null check.
     */
    public SOARequestHandler initForImageUpload() {
        retroApiImageUploadInterface = RetrofitImageUploadSOAClient.INSTANCE.getClient();
        return this;
    }

    /**
     * Sends the toggle model and stores the Call in callSaveRequest, replacing any Call a save
     * request left there.
     */
    public SOARequestHandler getUpdateToggleStatus(final UpdateToggleRequestBaseModel baseModel) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        callSaveRequest = retroApiInterface.updateToggleStatus(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, "YOUR_APP_KEY", mymemberlogin, baseModel);

        callSaveRequest.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;

    }

    /**
     * Builds the multipart upload Call and returns it without executing or enqueuing it, so the
     * caller picks the thread and handles the response; the listener plays no part.
     */
    public Call<UploadPhotoResponseModel> reqPhotoUploadSync(File file, String profileId, final ProgressRequestBody.UploadCallbacks callback, String fileExtension) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The part is named file1 and given a generated file name; for example, extension png
        // gives test2.png. The file and callback are wrapped in a ProgressRequestBody.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file1", "test2." + fileExtension, new ProgressRequestBody(file, callback, fileExtension));
        // profileId is sent as its own request body part next to the file part.
        RequestBody description = RequestBody.create(MediaTypeUtil.parse("multipart/form-data"), profileId);
        // Takes its token from getToken, so like savePhoto it falls back to the registration
        // value.
        return retroApiImageUploadInterface.getPhotoUploadApi(getToken(), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, "YOUR_APP_KEY", mymemberlogin, body, description);
    }

    /**
     * The only method that passes both a body model and the shared map to its endpoint.
     */
    public SOARequestHandler updateRequest(final UpdateRequestRawReqestModel modelList) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.updateRequest(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId,
                AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(),evtReferrer, mymemberlogin, modelList, map).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * Needs no member login; it sends the token, fixed literals and the shared map and forwards an
     * ErrorShortCodeModel.
     */
    public SOARequestHandler getErrorShortCode() {
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.getShortCodeApi(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, "YOUR_APP_KEY", map).enqueue(new Callback<ErrorShortCodeModel>() {
            @Override
            public void onFailure(Call<ErrorShortCodeModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<ErrorShortCodeModel> call, Response<ErrorShortCodeModel> response) {
                listener.onResponse(call, response);
            }
        });
        return this;
    }

    /**
     * Loads the onboarding list with the shared map and one extra fixed literal, and forwards a
     * SOACompleteModel.
     */
    public SOARequestHandler callOnboardingListApi() {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";

        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        retroApiInterface.loadOverboardingListData(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, "YOUR_APP_KEY", mymemberlogin, map)
                .enqueue(new Callback<SOACompleteModel>() {
                    @Override
                    public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                        listener.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                        listener.onResponse(call, response);
                    }
                });

        return this;
    }

    /**
     * Fetches shortlist ids with neither a body nor the shared map.
     */
    public SOARequestHandler callShortListId() {
        String mymemberlogin = "--|--";
        // Reads the memberlogin key instead of logger_memberlogin, which most methods use;
        // createShortListId does the same.
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.loadShortListListId(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, mymemberlogin)
                .enqueue(new Callback<ShortListIdModel>() {
                    @Override
                    public void onFailure(Call<ShortListIdModel> call, Throwable t) {
                        listener.onFailure(call, t);
                    }

                    @Override
                    public void onResponse(Call<ShortListIdModel> call, Response<ShortListIdModel> response) {
                        listener.onResponse(call, response);
                    }
                });

        return this;
    }

    /**
     * Sends the CreateListData and expects the same type back in the response.
     */
    public SOARequestHandler createShortListId(CreateListData createListId) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("memberlogin");
        String deviceId = "--|--";
        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroApiInterface.createShortListListId(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, mymemberlogin, createListId).enqueue(new Callback<CreateListData>() {
            @Override
            public void onFailure(Call<CreateListData> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<CreateListData> call, Response<CreateListData> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }


    /**
     * Uses the HTTPS client and reads logger_memberlogin, unlike the other two shortlist calls.
     */
    public SOARequestHandler deleteProfileFromShortList(DeleteFromShortlistRawReqModel deleteModel) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");
        String deviceId = "--|--";

        try {
            deviceId = AppConstants.DEVICE_ID.equals("--|--") ? URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8") : AppConstants.DEVICE_ID;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        retroHttpsApiInterface.deleteProfileFromShortList(PreferenceUtil.getInstance(MyApplication.getAppContext()).getPreference("abc"), "9.17.3", deviceId, AppConstants.OS, EntryPointHolder.INSTANCE.getEntryPoint(), evtReferrer, mymemberlogin, deleteModel).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }


    /**
     * Builds its headers with BaseAPI.getHeader instead of separate token, device and entry-point
     * arguments, then sends the member login and request body over the HTTPS client.
     */
    public SOARequestHandler loadViewContactBatchData(ViewContactRequestData baseModel) {

        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");

        retroHttpsApiInterface.loadViewContactBatchData(BaseAPI.getHeader(PreferenceUtil.getInstance(MyApplication.getAppContext())), mymemberlogin, baseModel).enqueue(new Callback<ViewContactResponseData>() {
            @Override
            public void onFailure(Call<ViewContactResponseData> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<ViewContactResponseData> call, Response<ViewContactResponseData> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }

    /**
     * Uses the same header style as loadViewContactBatchData, but on the standard client and with
     * this handler's context for the preference lookup.
     */
    public SOARequestHandler getBatchDiscoverProfileList(DiscoverRequestBaseModel baseModel) {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");

        retroApiInterface.loadDiscoverBatchResults(BaseAPI.getHeader(PreferenceUtil.getInstance(context)), mymemberlogin, baseModel).enqueue(new Callback<DiscoverBatchResponse>() {
            @Override
            public void onFailure(Call<DiscoverBatchResponse> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<DiscoverBatchResponse> call, Response<DiscoverBatchResponse> response) {
                // Only this onResponse checks the listener for null; its onFailure and every other
                // callback call the listener directly.
                if (listener != null) {
                    listener.onResponse(call, response);
                }
            }

        });

        return this;
    }


    /**
     * Sends the shared map with getHeader-built headers and forwards a SOACompleteModel.
     */
    public SOARequestHandler getProfileIViewedList() {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");

        retroApiInterface.loadProfileIViewedApi(BaseAPI.getHeader(PreferenceUtil.getInstance(context)), mymemberlogin, map).enqueue(new Callback<SOACompleteModel>() {
            @Override
            public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }



    /**
     * Same shape as getProfileIViewedList, differing only in the endpoint it calls.
     */
    public SOARequestHandler getSBIProfileList() {
        String mymemberlogin = "--|--";
        mymemberlogin = PreferenceUtil.getInstance(context).getPreference("logger_memberlogin");

        retroApiInterface.loadIntentsSBIApi(BaseAPI.getHeader(PreferenceUtil.getInstance(context)), mymemberlogin, map).enqueue(new Callback<SOACompleteModel>() {
            @Override
            public void onFailure(Call<SOACompleteModel> call, Throwable t) {
                listener.onFailure(call, t);
            }

            @Override
            public void onResponse(Call<SOACompleteModel> call, Response<SOACompleteModel> response) {
                listener.onResponse(call, response);
            }
        });

        return this;
    }



    /**
     * Generic in declaration but held raw by the handler, so an implementation receiving several
     * request types must tell them apart, for example by the body's class. Requests typed Void
     * always deliver a null body.
     */
    public interface RetrofitResponseListener<T> {

        /**
         * Receives every HTTP response, including non-2xx codes; for those, and for Void requests,
         * response.body() is null.
         */
        void onResponse(Call<T> call, Response<T> response);

        /**
         * Receives cases where no usable response was produced, such as a network error, a
         * cancelled call, or a body the converter could not parse.
         */
        void onFailure(Call<T> call, Throwable t);
    }


}
