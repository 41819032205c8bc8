/*
 * Requests a new access token after a session error by POSTing an app key, app secret and host as
 * query parameters to a token URL, then gives the returned token to the SDK object from
 * `WifiTesterApp`; `handleSessionException` just forwards to `goToLoginAgain`.
 */
package nortavel.fest.panpan.ezcamera.scan.ui;

import android.app.Activity;
import android.widget.Toast;

import com.milenor.nortavel.wifi.WifiTesterApp;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import nortavel.fest.panpan.SystemValue;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUtils {

    public static void handleSessionException(Activity activity) {
        goToLoginAgain(activity);
    }

    public static void goToLoginAgain(Activity activity) {
        // The toast appears before the request is sent, whatever its outcome.
        Toast.makeText(activity, "请重试!", Toast.LENGTH_SHORT).show();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("appKey", SystemValue.appkey_ez);
        params.addQueryStringParameter("appSecret", SystemValue.appSecret_ez);
        params.addQueryStringParameter("Host", SystemValue.ez_Host);
        params.setContentType("application/x-www-form-urlencoded");
        HttpUtils http = new HttpUtils();
        // The cache expiry is given in milliseconds, so this is 10 seconds.
        http.configCurrentHttpCacheExpiry(10 * 1000);

        // The send is asynchronous: the method returns before any token is stored.
        http.send(HttpRequest.HttpMethod.POST,
                SystemValue.ez_gettoken_url,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String token ;
                        String json = responseInfo.result.toString();
                        try {
                            JSONObject object = new JSONObject(json);
                            // The token sits inside a `data` object, as in
                            // `{"data":{"accessToken":"…"}}`, so `data` is parsed again as its own
                            // JSON object.
                            object = new JSONObject(object.getString("data"));
                            token = object.getString("accessToken");
                            // `getString` throws on a missing key rather than returning null, so a
                            // missing token goes to the catch.
                            if (token != null) {
                                WifiTesterApp.getOpenSDK().setAccessToken(token);
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed, and the SDK keeps its previous token.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, and the caller is not told.
                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });

    }


}
