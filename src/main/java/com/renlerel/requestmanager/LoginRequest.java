/*
 * Sends a login request through the app's shared Volley queue and turns the server's JSON reply
 * into a saved session and a status callback. serverRequest stores the listener, username and
 * remember-me choice on the single shared instance, builds either a token-based or a
 * credential-based parameter map, and queues the request. Volley then calls onResponse or
 * onErrorResponse on this same object. onResponse reads many fields from a SUCCESS or LOGINOTP
 * reply, writes them into the SessionManager, and reports a status string and message to the
 * listener. Both callbacks end every path with a listener call, and their error paths send a
 * Crashlytics report labelled with paramsval.
 */
package com.renlerel.requestmanager;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.appsession.SessionManager;
import com.renlerel.config.AppConfig;
import com.renlerel.listener.RequestListener;
import com.renlerel.model.NoticeBean;
import com.renlerel.network.CustomStringVolleyRequest;
import com.renlerel.network.CustomVolleyRequestQueue;
import com.renlerel.utils.Constant;
import com.renlerel.utils.MapQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the success and the error listener for its own requests, so the fields set in
 * serverRequest are what the callbacks read later. A second request started before the first
 * returns replaces those fields, and both replies then go to the newest listener.
 */
public class LoginRequest implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = LoginRequest.class.getSimpleName();
    /**
     * Created lazily by getInstance, and holds the Context of the first caller for as long as the
     * object lives.
     */
    public static LoginRequest mInstance;
    public Context mContext;
    public RequestQueue mRequestQueue;
    /**
     * Static and created only inside getInstance, together with the first instance. serverRequest
     * and onResponse both read it, so getInstance must have run at least once before they are
     * used.
     */
    public static SessionManager session;
    public String username, password;
    /**
     * Remember-me mode passed to the session on a SUCCESS login. It is "login" for the token route
     * or when remember-me is set, and "logout" otherwise.
     */
    public String autologin = "logout";
    /**
     * Mirrors rememberme on the credential route; the token route leaves it unchanged.
     */
    public boolean check = false;
    public RequestListener requestListener;
    /**
     * Rebuilt empty at the start of every onResponse, then filled from the reply's notices array
     * and shared through Constant.NOTICES and the session.
     */
    public List<NoticeBean> noticeList;
    /**
     * Holds the request URL plus the parameter names from the latest serverRequest, and labels the
     * Crashlytics reports from both callbacks. It stays "blank" until the first request is made.
     */
    public String paramsval = "blank";


    /**
     * Takes the app-wide queue from CustomVolleyRequestQueue instead of creating one, so login
     * requests share a queue with the app's other network code.
     */
    public LoginRequest(Context context) {
        mContext = context;
        mRequestQueue = CustomVolleyRequestQueue.getInstance(mContext)
                .getRequestQueue();
    }

    /**
     * The first call wins, so once the instance exists any later Context argument is ignored. For
     * example, getInstance(activityA) followed by getInstance(activityB) returns the object still
     * bound to activityA.
     */
    public static LoginRequest getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LoginRequest(context);
            session = new SessionManager(context);
        }
        return mInstance;
    }

    /**
     * A type of "1" logs in again using values stored in the session and ignores params and
     * rememberme. Any other type sends the caller's params, which must then be non-null and
     * mutable because a key is added to the map in place. type itself must be non-null, since
     * equals is called on it.
     */
    public void serverRequest(RequestListener requestListener, String username, String type, boolean rememberme,
                                        String url, final Map<String, String> params) {

        this.requestListener = requestListener;
        this.username = username;
        if (type.equals("1")) {
            Map<String, String> loginParams = new HashMap<>();
            // Reads the token, device ID and registration ID that the session holds from an
            // earlier login, instead of values supplied by the caller.
            loginParams.put(AppConfig.API_TOKEN, session.getUSER_API_TOKEN());
            // Token-based logins always set "login" mode, whatever rememberme says.
            autologin = "login";
            loginParams.put(AppConfig.IP, session.getDeviceID());
            loginParams.put(AppConfig.REG, session.getRegID());
            loginParams.put(AppConfig.VER, AppConfig.VERSION_NAME);
            loginParams.put(AppConfig.FORMAT, AppConfig.JSON);
            CustomStringVolleyRequest strReq = new CustomStringVolleyRequest(url, loginParams, this,
                    this);
            if (AppConfig.LOG)
                Log.e(TAG, url + MapQuery.urlEncodeUTF8(loginParams));
            // Only the parameter names are kept for crash reports, never the token values
            paramsval = url + loginParams.keySet().toString();
            // Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, here 300000,
            // plus Volley's default retry count and backoff multiplier. A slow login can therefore
            // be resent before any error reaches onErrorResponse.
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    300000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mRequestQueue.add(strReq);
        } else {
            // Writes the version into the caller's own map, so the caller sees that extra key
            // after the call returns.
            params.put(AppConfig.VER, AppConfig.VERSION_NAME);
            CustomStringVolleyRequest strReq = new CustomStringVolleyRequest(url, params, this,
                    this);
            // Only this route reads rememberme, and it decides whether a later SUCCESS save uses
            // "login" or "logout".
            this.check=rememberme;
            if (check) {
                autologin = "login";
            } else autologin = "logout";

            if (AppConfig.LOG)
                Log.e(TAG, url + MapQuery.urlEncodeUTF8(params));
            // Only the parameter names are kept for crash reports, never the credential values
            paramsval = url + params.keySet().toString();
            strReq.setRetryPolicy(new DefaultRetryPolicy(
                    300000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued asynchronously: serverRequest returns at once, and the result arrives later
            // through onResponse or onErrorResponse.
            mRequestQueue.add(strReq);

        }


    }

    /**
     * HTTP status codes are mapped when a response with a body came back. Timeouts and connection
     * failures have no networkResponse and are reported as a connection error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {

            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null && networkResponse.data != null) {
                // Only 404, 500, 503 and 504 get their own messages. Any other status with a body,
                // for example 401 or 502, falls through to the generic AppConfig.ERROR.
                switch (networkResponse.statusCode) {
                    case 404:

                        requestListener.onStatus("ERROR", AppConfig.ERROR404);
                        break;
                    case 500:
                        requestListener.onStatus("ERROR", AppConfig.ERROR500);
                        break;
                    case 503:
                        requestListener.onStatus("ERROR", AppConfig.ERROR503);
                        break;
                    case 504:
                        requestListener.onStatus("ERROR", AppConfig.ERROR504);
                        break;

                    default:
                        requestListener.onStatus("ERROR", AppConfig.ERROR);

                        break;
                }
                if (AppConfig.LOG)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else {
                requestListener.onStatus("ERROR", "Please Check The Internet Connection.. Internet Connection is slow.");
            }
        } catch (Exception e) {
            // If an earlier step throws, the listener still receives a generic error status here.
            e.printStackTrace();
            requestListener.onStatus("ERROR", AppConfig.ERROR);

        }
        // Runs after the try for every error, mapped or not, so each failed request produces one
        // Crashlytics report tagged with the URL and parameter names.
        FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + error.toString()));

    }

    @Override
    public void onResponse(String response) {
        try {
            // A fresh list for each reply keeps notices from an earlier response out of this one.
            noticeList = new ArrayList<NoticeBean>();
            // These three bodies count as no answer and lead to status "ELSE". Any other body must
            // parse as a JSON object, or the outer catch reports "ERROR".
            if (!(response.equals("null") || response.equals("") || response.equals("[]") )) {
                JSONObject jObj = new JSONObject(response);
                // statuscode and status are required. A missing key throws JSONException, which
                // ends in the outer catch.
                final String statuscode = jObj.getString("statuscode");
                final String statusMessageStr = jObj.getString("status");
                // Both codes share the parsing below. Which session write happens, if any, is
                // chosen later from otpLogin and otpstatus.
                if (statuscode.equals("SUCCESS") || statuscode.equals("LOGINOTP")) {

                    // A LOGINOTP response carries no apiToken
                    final boolean otpLogin = statuscode.equals("LOGINOTP");
                    // Each getString from here on is required. If any key is missing, the login
                    // aborts with "Something wrong happening!!!" and none of these values reaches
                    // setLogin.
                    final String balance = jObj.getString("balance");
                    final String dmr_balance = jObj.getString("dmrbalance");
                    final String lastlogin = jObj.getString("lastlogin");
                    final String lastactivity = jObj.getString("lastactivity");
                    final String email = jObj.getString("email");

                    final String showad = jObj.getString("showad");
                    final String addunitid = jObj.getString("addunitid");
                    final String enablemobile = jObj.getString("enablemobile");
                    final String enabledth = jObj.getString("enabledth");
                    final String enableDataCard = jObj.getString("enabledatacard");
                    final String enablePostpaid = jObj.getString("enablepostpaid");
                    final String enableelectricity = jObj.getString("enableelectricity");
                    final String enablegas = jObj.getString("enablegas");
                    final String enablebroadband = jObj.getString("enablebroadband");
                    final String enableinsurance = jObj.getString("enableinsurance");
                    final String enablemoneytransferimps = jObj.getString("enablemoneytransferimps");
                    final String enabledthconnection = jObj.getString("enabledthconnection");
                    final String enablebusbooking = jObj.getString("enablebusbooking");
                    final String enablelandline = jObj.getString("enablelandline");
                    final String enablewaterbill = jObj.getString("enablewaterbill");
                    final String enableloan = jObj.getString("enableloan");
                    final String enablefastag = jObj.getString("enablefastag");
                    final String enablecabletv = jObj.getString("enablecabletv");
                    final String enableclubsandassociations = jObj.getString("enableclubsandassociations");
                    final String enablecreditcard = jObj.getString("enablecreditcard");
                    final String enableeducationfees = jObj.getString("enableeducationfees");
                    final String enablehealthinsurance = jObj.getString("enablehealthinsurance");
                    final String enablehospital = jObj.getString("enablehospital");
                    final String enablehousingsociety = jObj.getString("enablehousingsociety");
                    final String enablelifeinsurance = jObj.getString("enablelifeinsurance");
                    final String enablelpggas = jObj.getString("enablelpggas");
                    final String enablemunicipalservices = jObj.getString("enablemunicipalservices");
                    final String enablemunicipaltaxes = jObj.getString("enablemunicipaltaxes");
                    final String enablemutualfund = jObj.getString("enablemutualfund");
                    final String enablesubscriptionfees = jObj.getString("enablesubscriptionfees");
                    final String firstname = jObj.getString("firstname");
                    final String lastname = jObj.getString("lastname");
                    final String outletname = jObj.getString("outletname");
                    final String dob = jObj.getString("dob");
                    final String role = jObj.getString("role");
                    final String allowaddbalance = jObj.getString("allowaddbalance");
                    final String allowreversebalance = jObj.getString("allowreversebalance");
                    final String allowRequestPayment = jObj.getString("allowrequestpayment");
                    final String allowUpdatePayment = jObj.getString("allowupdatepaymentrequests");
                    final String otpstatus = jObj.getString("otpstatus");
                    // For LOGINOTP this empty string is never used, because the OTP branch passes
                    // AppConfig.USER_TOKEN instead.
                    final String apiToken = otpLogin ? "" : jObj.getString("apiToken");
                    final String showbackground = jObj.getString("showbackground");
                    final String backgroundimagepath = jObj.getString("backgroundimagepath");
                    final String enableclareimps = jObj.getString("enableclareimps");
                    final String separatedmrbalance = jObj.getString("separatedmrbalance");
                    final String iconPath = jObj.getString("iconpath");
                    final String enablemembers = jObj.getString("enablemembers");
                    final String aadhaarnumber = jObj.getString("aadhaarnumber");
                    final String pancard = jObj.getString("pancard");
                    final String gstin = jObj.getString("gstin");
                    final String isaadharverified = jObj.getString("isaadharverified");
                    final String ispancardverified = jObj.getString("ispancardverified");
                    final String isgstinverified = jObj.getString("isgstinverified");
                    final String aadhaarfilepath = jObj.getString("aadhaarfilepath");
                    final String pancardfilepath = jObj.getString("pancardfilepath");
                    final String validate_aadharandpan = jObj.getString("validateaadharandpan");
                    final String showcustomermobileinelectricity = jObj.getString("showcustomermobileinelectricity");
                    final String enable_transervedmr = jObj.getString("enabletranservedmr");
                    final String downlinemasterdistpackage = jObj.getString("downlinemasterdistpackage");
                    final String downlinedistributorpackage = jObj.getString("downlinedistributorpackage");
                    final String downlineretailerpackage = jObj.getString("downlineretailerpackage");
                    final String enableekoimps = jObj.getString("enableekoimps");
                    final String allowcreatevendor = jObj.getString("allowcreatevendor");
                    final String allowcreatedealer = jObj.getString("allowcreatedealer");
                    final String allowcreatemdealer = jObj.getString("allowcreatemdealer");
                    final String allowcreatesdealer = jObj.getString("allowcreatesdealer");
                    final String saleTarget = jObj.getString("saletarget");
                    final String totalSales = jObj.getString("totalsales");
                    final String remainingTarget = jObj.getString("remainingtarget");
                    final String totalSuccess = jObj.getString("totalsuccess");
                    final String totalFailed = jObj.getString("totalfailed");
                    final String totalPending = jObj.getString("totalpending");
                    final String totalRefund = jObj.getString("totalrefund");
                    final String enableInstantPay = jObj.getString("enableinstantpaydmr");
                    final String enableMPlan = jObj.getString("enablemplan");
                    final String enablePG = jObj.getString("enablepg");
                    final String pgMinAmt = jObj.getString("pgminamt");
                    final String pgMaxAmt = jObj.getString("pgmaxamt");
                    final String enablePGMain = jObj.getString("enablepgmain");
                    final String enablePGDMR = jObj.getString("enablepgdmr");
                    final String razorPayKey = jObj.getString("razorpay_key");
                    final String razorPayKeyDMR = jObj.getString("razorpay_key_dmr");
                    final String enableAeps=jObj.getString("enableaeps");
                    final String enableEkoSettlement=jObj.getString("enableekosettlement");
                    final String enableAepsSettlement=jObj.getString("enableaepssettlement");
                    final String enableUPINative=jObj.getString("enableupinative");
                    final String upiNativeApi=jObj.getString("upinativeapi");
                    final String enableScanToPay=jObj.getString("enablescantopay");
                    final String showQRCode=jObj.getString("showqrcode");
                    final String pgUPINativeMinAmt=jObj.getString("pgupinativeminamt");
                    final String pgUPINativeMaxAmt=jObj.getString("pgupinativemaxamt");
                    // Unlike the fields above, the five referral keys are optional. Missing ones
                    // default to "", or to "[]" for steps and notes.
                    final String referralTitle=jObj.has("referraltitle") ?jObj.getString("referraltitle"): "";
                    final String referralSteps=jObj.has("referralsteps") ? jObj.getString("referralsteps"): "[]";
                    final String referralNotes=jObj.has("referralnotes") ? jObj.getString("referralnotes"): "[]";
                    final String referralCode=jObj.has("referalcode") ? jObj.getString("referalcode"): "";
                    final String referralMessage=jObj.has("referralmessage") ? jObj.getString("referralmessage"): "";
                    // Saved immediately, before the remaining required keys are read. The referral
                    // values therefore stay in the session even if later parsing throws or the
                    // status pairing below saves nothing else.
                    session.setReferraltitle(referralTitle);
                    session.setReferralsteps(referralSteps);
                    session.setReferralnotes(referralNotes);
                    session.setReferralcode(referralCode);
                    session.setReferralmessage(referralMessage);
                    final String enableKyc=jObj.getString("enablekyc");
                    final String kycStatus=jObj.getString("kycstatus");
                    final String kycRemark=jObj.getString("kycremark");
                    // The KYC values start as "" and keep that value when the reply has no usable
                    // kyc object.
                    String aadhaarNumber="";
                    String panCard="";
                    String aadhaarFile1Path="";
                    String aadhaarFile2Path="";
                    String panCardFilePath="";
                    String profilePicturePath="";
                    String shopPicturePath="";

                    // Android's org.json returns the text "null" from getString for a JSON null,
                    // so this test skips both an absent key and an explicit null. Once a kyc
                    // object is present, all seven of its keys are required.
                    if(jObj.has("kyc") && !jObj.getString("kyc").equals("null")){
                        final JSONObject kycObject=jObj.getJSONObject("kyc");
                        aadhaarNumber=kycObject.getString("aadhaarnumber");
                        panCard=kycObject.getString("pancard");
                        aadhaarFile1Path=kycObject.getString("aadhaarfilepath");
                        aadhaarFile2Path=kycObject.getString("aadhaarfile2path");
                        panCardFilePath=kycObject.getString("pancardfilepath");
                        profilePicturePath=kycObject.getString("profilepicturepath");
                        shopPicturePath=kycObject.getString("shoppicturepath");
                    }



                    // notices is required and must be an array; an empty array leaves noticeList
                    // empty.
                    final JSONArray noticesArray = jObj.getJSONArray("notices");
                    for (int i = 0; i < noticesArray.length(); i++) {
                        final JSONObject noticeObj = noticesArray.getJSONObject(i);
                        NoticeBean notice = new NoticeBean();
                        notice.setMessage(noticeObj.getString("message"));
                        notice.setType(noticeObj.getString("type"));
                        // The inner catch only rethrows, so a failure here behaves the same as one
                        // outside it.
                        try {
                            noticeList.add(notice);
                        } catch (Exception e) {
                            throw e;

                        }


                    }

                    try {
                        String lastRecProviderName,lastRecAmount,lastRecNo,lastRecStatus,lastRectimeStamp;
                        // The lastrecharge key is required, but a JSON null is accepted and
                        // replaced by placeholder values.
                        if(!jObj.getString("lastrecharge").equals("null")){
                            JSONObject lastRecObj=jObj.getJSONObject("lastrecharge");
                            lastRecProviderName=lastRecObj.getString("providername");
                            lastRecNo=lastRecObj.getString("mn");
                            lastRecAmount=lastRecObj.getString("amt");
                            lastRectimeStamp=lastRecObj.getString("timestamp");
                            lastRecStatus=lastRecObj.getString("status");
                        }
                        else
                        {
                            // With no last recharge, the timestamp becomes the text "null", the
                            // amount becomes "0.0" and the other three values are empty.
                            lastRectimeStamp="null";
                            lastRecProviderName="";
                            lastRecNo="";
                            lastRecStatus="";
                            lastRecAmount="0.0";
                        }


                        // The session is written only when statuscode and otpstatus agree:
                        // LOGINOTP with otpstatus "true", or SUCCESS with otpstatus "false". Any
                        // other pairing saves nothing and is reported as "ERROR" with the reply's
                        // status.
                        if (otpLogin && otpstatus.equals("true")) {
                            // The OTP save passes "logout" instead of autologin, and
                            // AppConfig.USER_TOKEN in place of apiToken, so rememberme has no
                            // effect on this path.
                            session.setLogin(mContext, "logout", username, password, balance, lastlogin, lastactivity, email,
                                    showad, addunitid, AppConfig.USER_TOKEN, "hi", firstname,
                                    lastname, outletname, enablemobile, enablePostpaid, enabledth,enableDataCard, enableelectricity, enablegas,
                                    enablebroadband, enableinsurance, enablemoneytransferimps,
                                    enabledthconnection, enablebusbooking, enablelandline,
                                    enablewaterbill, dob, role,lastRecProviderName, lastRecNo, lastRecAmount,
                                    lastRectimeStamp, lastRecStatus, allowaddbalance, allowreversebalance, allowRequestPayment,
                                    allowUpdatePayment, showbackground, backgroundimagepath, enableclareimps, separatedmrbalance,
                                    dmr_balance, iconPath, enablemembers, aadhaarnumber, pancard, gstin, isaadharverified,
                                    ispancardverified, isgstinverified, aadhaarfilepath, pancardfilepath, validate_aadharandpan
                            ,"",showcustomermobileinelectricity,enable_transervedmr,downlinemasterdistpackage,
                            downlinedistributorpackage,downlineretailerpackage,allowcreatevendor,allowcreatedealer,allowcreatemdealer
                            ,allowcreatesdealer,enableInstantPay,enableekoimps,aadhaarNumber,panCard,aadhaarFile1Path,aadhaarFile2Path,
                                    panCardFilePath,profilePicturePath,shopPicturePath,enableKyc,kycStatus,kycRemark,enableMPlan,

                                saleTarget,totalSales,remainingTarget,
                                totalSuccess,totalFailed,totalPending,totalRefund,pgMinAmt,pgMaxAmt,
                                enablePG,enableAeps,enableAepsSettlement,enableEkoSettlement,
                                enablePGMain,enablePGDMR,razorPayKey,razorPayKeyDMR,enableUPINative,enableScanToPay,showQRCode,
                                pgUPINativeMinAmt,pgUPINativeMaxAmt,enableloan,enablefastag,enablecabletv,enableclubsandassociations,
                                enablecreditcard,enableeducationfees,enablehealthinsurance,enablehospital,enablehousingsociety,
                                    enablelifeinsurance,enablelpggas,enablemunicipalservices,enablemunicipaltaxes,enablemutualfund,
                                    enablesubscriptionfees,upiNativeApi
                            );
                            // Notices are published in two places, the static Constant.NOTICES and
                            // the session. The raw reply string is then also passed to the
                            // one-argument setLogin.
                            Constant.NOTICES = noticeList;
                            session.setNotices(noticeList);
                            session.setLogin(response);
                            // The listener receives the server's own statuscode, "LOGINOTP" on
                            // this path, together with the status message.
                            requestListener.onStatus(statuscode, statusMessageStr);

                        } else if (!otpLogin && otpstatus.equals("false")) {


                            // Takes the same arguments as the OTP call, except for autologin and
                            // the apiToken from the reply. Every argument is a String, so the
                            // positional list must match setLogin's parameter order exactly; a
                            // swapped pair would still compile.
                            session.setLogin(mContext, autologin, username, password, balance,
                                    lastlogin, lastactivity, email, showad, addunitid, apiToken, "hi",
                                    firstname, lastname, outletname,
                                    enablemobile, enablePostpaid, enabledth,enableDataCard, enableelectricity, enablegas,
                                    enablebroadband, enableinsurance, enablemoneytransferimps,
                                    enabledthconnection, enablebusbooking, enablelandline, enablewaterbill, dob, role
                                    , lastRecProviderName, lastRecNo, lastRecAmount,
                                    lastRectimeStamp, lastRecStatus, allowaddbalance, allowreversebalance, allowRequestPayment,
                                    allowUpdatePayment, showbackground, backgroundimagepath, enableclareimps, separatedmrbalance, dmr_balance,
                                    iconPath, enablemembers, aadhaarnumber, pancard, gstin, isaadharverified, ispancardverified,
                                    isgstinverified, aadhaarfilepath, pancardfilepath, validate_aadharandpan,"",
                                    showcustomermobileinelectricity,enable_transervedmr,downlinemasterdistpackage,
                                    downlinedistributorpackage,downlineretailerpackage,allowcreatevendor,allowcreatedealer,allowcreatemdealer
                                    ,allowcreatesdealer,enableInstantPay,enableekoimps,aadhaarNumber,panCard,aadhaarFile1Path,aadhaarFile2Path,
                            panCardFilePath,profilePicturePath,shopPicturePath,enableKyc,kycStatus,kycRemark,enableMPlan,
                                    saleTarget,totalSales,remainingTarget,
                                    totalSuccess,totalFailed,totalPending,totalRefund,pgMinAmt,pgMaxAmt,
                                    enablePG,enableAeps,enableAepsSettlement,enableEkoSettlement,
                                    enablePGMain,enablePGDMR,razorPayKey,razorPayKeyDMR,enableUPINative,enableScanToPay,showQRCode,
                                    pgUPINativeMinAmt,pgUPINativeMaxAmt,enableloan,enablefastag,enablecabletv,enableclubsandassociations,
                                    enablecreditcard,enableeducationfees,enablehealthinsurance,enablehospital,enablehousingsociety,
                                    enablelifeinsurance,enablelpggas,enablemunicipalservices,enablemunicipaltaxes,enablemutualfund,
                                    enablesubscriptionfees,upiNativeApi
                            );
                            Constant.NOTICES = noticeList;
                            session.setNotices(noticeList);
                            session.setLogin(response);
                            requestListener.onStatus(statuscode, statusMessageStr);
                        } else {
                            // For example, statuscode "SUCCESS" with otpstatus "true" reaches this
                            // line, and the listener sees "ERROR" instead of "SUCCESS".
                            requestListener.onStatus("ERROR", statusMessageStr);
                        }

                    } catch (Exception e) {
                        // Rethrows to the outer catch, which turns the failure into the generic
                        // error status and a crash report.
                        throw e;
                    }

                }  else if (statuscode.equals("FAILED")) {
                        // "FAILED" is passed through unchanged. Every other statuscode is reported
                        // as "ERROR" with the server's message.
                        requestListener.onStatus(statuscode, statusMessageStr);
                    } else {
                        requestListener.onStatus("ERROR", statusMessageStr);
                    }
            } else {

                // Status "ELSE" marks a reply treated as empty, and is distinct from "ERROR".
                requestListener.onStatus("ELSE", "Server not Responding!");

            }

        } catch (Exception e) {
            // Reached by any exception thrown while parsing or saving. The crash report carries
            // the full response body alongside the request label.
            requestListener.onStatus("ERROR", "Something wrong happening!!!");
            FirebaseCrashlytics.getInstance().recordException(new Exception(paramsval + " " + response));

            if (AppConfig.LOG)
                Log.e(TAG, e.toString());
        }
        // Runs after every path, including the catch, so each reply is logged whenever logging is
        // enabled.
        if (AppConfig.LOG)
            Log.e(TAG, "Response  :: " + response);
    }


}
