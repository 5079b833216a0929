/*
 * Keeps the logged-in user's data as string values in one private preferences file, so any
 * SessionManager built from any Context of the app reads and writes the same values. Login fills
 * most keys at once through the long setLogin. Narrower setters such as setApiToken, setBalance,
 * setNotices and the referral and offer setters later overwrite single keys. The raw login,
 * settings and operator replies are stored as text and parsed again on every read, falling back to
 * default objects. A few helpers that do not touch storage also live here: building a receipt JSON
 * string, completing image URLs, padding a view for display cutouts and a press-back-twice-to-exit
 * handler.
 */
package com.renlerel.appsession;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.config.AppConfig;
import com.renlerel.model.LoginResponse;
import com.renlerel.model.NoticeBean;
import com.renlerel.model.OperatorBean;
import com.renlerel.model.SettingsResponse;
import com.renlerel.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in user's data, kept in the SharedPreferences file "session" so every instance sees
 * the same values. Every value is a String stored under a plain key, "" when never set (balances
 * and the last recharge amount "0").
 */
public class SessionManager {
    /**
     * Logged to Crashlytics as the message just before each recorded exception in this class.
     */
    public static final String TAG = "SessionManager";
    public static final String PREF_NAME = "session";
    /**
     * All reads and writes go through this one object; writes use apply(), so memory reads see a
     * new value at once while the disk write finishes in the background.
     */
    public final SharedPreferences pref;
    public final Context CONTEXT;

    public SessionManager(Context context) {
        CONTEXT = context;
        // MODE_PRIVATE keeps the file private to this app; the same name always opens the same
        // shared instance within the process.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key reads as "" rather than null, so callers can use isEmpty() or equals()
     * directly; the balance, DMR balance and last-amount getters bypass this helper to default to
     * "0" instead.
     */
    private String get(String key) {
        return pref.getString(key, "");
    }

    /**
     * A null value is written as "" instead of being passed to putString, where null would remove
     * the key. Each call opens its own editor and applies it, so several put calls are separate
     * writes.
     */
    private void put(String key, String value) {
        pref.edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Stores the parsed login reply, each value under its parameter's name. The argument list is
     * the one of LoginRequest's two calls; the "unused" slot is not stored.
     */
    public void setLogin(Context context,
            String autologin, String username, String password, String balance, String lastlogin,
            String lastactivity, String email, String showad, String addunitid, String apiToken,
            String notice, String firstname, String lastname, String outletname, String enablemobile,
            String enablePostpaid, String enabledth, String enableDataCard, String enableelectricity,
            String enablegas, String enablebroadband, String enableinsurance, String enablemoneytransferimps,
            String enabledthconnection, String enablebusbooking, String enablelandline,
            String enablewaterbill, String dob, String role, String lastRecProviderName, String lastRecNo,
            String lastRecAmount, String lastRectimeStamp, String lastRecStatus, String allowaddbalance,
            String allowreversebalance, String allowRequestPayment, String allowUpdatePayment,
            String showbackground, String backgroundimagepath, String enableclareimps,
            String separatedmrbalance, String dmr_balance, String iconPath, String enablemembers,
            String aadhaarnumber, String pancard, String gstin, String isaadharverified,
            String ispancardverified, String isgstinverified, String aadhaarfilepath, String pancardfilepath,
            String validate_aadharandpan, String unused, String showcustomermobileinelectricity,
            String enable_transervedmr, String downlinemasterdistpackage, String downlinedistributorpackage,
            String downlineretailerpackage, String allowcreatevendor, String allowcreatedealer,
            String allowcreatemdealer, String allowcreatesdealer, String enableInstantPay,
            String enableekoimps, String kycAadhaarNumber, String kycPanCard, String kycAadhaarFile1Path,
            String kycAadhaarFile2Path, String kycPanCardFilePath, String kycProfilePicturePath,
            String kycShopPicturePath, String enableKyc, String kycStatus, String kycRemark,
            String enableMPlan, String saleTarget, String totalSales, String remainingTarget,
            String totalSuccess, String totalFailed, String totalPending, String totalRefund,
            String pgMinAmt, String pgMaxAmt, String enablePG, String enableAeps,
            String enableAepsSettlement, String enableEkoSettlement, String enablePGMain, String enablePGDMR,
            String razorPayKey, String razorPayKeyDMR, String enableUPINative, String enableScanToPay,
            String showQRCode, String pgUPINativeMinAmt, String pgUPINativeMaxAmt, String enableloan,
            String enablefastag, String enablecabletv, String enableclubsandassociations,
            String enablecreditcard, String enableeducationfees, String enablehealthinsurance,
            String enablehospital, String enablehousingsociety, String enablelifeinsurance,
            String enablelpggas, String enablemunicipalservices, String enablemunicipaltaxes,
            String enablemutualfund, String enablesubscriptionfees, String upiNativeApi) {
        // Every value goes into one editor and a single apply() at the end, so readers see the
        // whole new login at once. Unlike put(), null arguments are passed straight to putString,
        // which removes that key; its getter then falls back to "" or "0".
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("autologin", autologin);
        editor.putString("username", username);
        editor.putString("password", password);
        editor.putString("balance", balance);
        editor.putString("lastlogin", lastlogin);
        editor.putString("lastactivity", lastactivity);
        editor.putString("email", email);
        editor.putString("showad", showad);
        editor.putString("addunitid", addunitid);
        editor.putString("apiToken", apiToken);
        editor.putString("notice", notice);
        editor.putString("firstname", firstname);
        editor.putString("lastname", lastname);
        editor.putString("outletname", outletname);
        editor.putString("enablemobile", enablemobile);
        editor.putString("enablePostpaid", enablePostpaid);
        editor.putString("enabledth", enabledth);
        editor.putString("enableDataCard", enableDataCard);
        editor.putString("enableelectricity", enableelectricity);
        editor.putString("enablegas", enablegas);
        editor.putString("enablebroadband", enablebroadband);
        editor.putString("enableinsurance", enableinsurance);
        editor.putString("enablemoneytransferimps", enablemoneytransferimps);
        editor.putString("enabledthconnection", enabledthconnection);
        editor.putString("enablebusbooking", enablebusbooking);
        editor.putString("enablelandline", enablelandline);
        editor.putString("enablewaterbill", enablewaterbill);
        editor.putString("dob", dob);
        editor.putString("role", role);
        editor.putString("lastRecProviderName", lastRecProviderName);
        editor.putString("lastRecNo", lastRecNo);
        editor.putString("lastRecAmount", lastRecAmount);
        editor.putString("lastRectimeStamp", lastRectimeStamp);
        editor.putString("lastRecStatus", lastRecStatus);
        editor.putString("allowaddbalance", allowaddbalance);
        editor.putString("allowreversebalance", allowreversebalance);
        editor.putString("allowRequestPayment", allowRequestPayment);
        editor.putString("allowUpdatePayment", allowUpdatePayment);
        editor.putString("showbackground", showbackground);
        editor.putString("backgroundimagepath", backgroundimagepath);
        editor.putString("enableclareimps", enableclareimps);
        editor.putString("separatedmrbalance", separatedmrbalance);
        editor.putString("dmr_balance", dmr_balance);
        editor.putString("iconPath", iconPath);
        editor.putString("enablemembers", enablemembers);
        editor.putString("aadhaarnumber", aadhaarnumber);
        editor.putString("pancard", pancard);
        editor.putString("gstin", gstin);
        editor.putString("isaadharverified", isaadharverified);
        editor.putString("ispancardverified", ispancardverified);
        editor.putString("isgstinverified", isgstinverified);
        editor.putString("aadhaarfilepath", aadhaarfilepath);
        editor.putString("pancardfilepath", pancardfilepath);
        editor.putString("validate_aadharandpan", validate_aadharandpan);
        editor.putString("showcustomermobileinelectricity", showcustomermobileinelectricity);
        editor.putString("enable_transervedmr", enable_transervedmr);
        editor.putString("downlinemasterdistpackage", downlinemasterdistpackage);
        editor.putString("downlinedistributorpackage", downlinedistributorpackage);
        editor.putString("downlineretailerpackage", downlineretailerpackage);
        editor.putString("allowcreatevendor", allowcreatevendor);
        editor.putString("allowcreatedealer", allowcreatedealer);
        editor.putString("allowcreatemdealer", allowcreatemdealer);
        editor.putString("allowcreatesdealer", allowcreatesdealer);
        editor.putString("enableInstantPay", enableInstantPay);
        editor.putString("enableekoimps", enableekoimps);
        editor.putString("kycAadhaarNumber", kycAadhaarNumber);
        editor.putString("kycPanCard", kycPanCard);
        editor.putString("kycAadhaarFile1Path", kycAadhaarFile1Path);
        editor.putString("kycAadhaarFile2Path", kycAadhaarFile2Path);
        editor.putString("kycPanCardFilePath", kycPanCardFilePath);
        editor.putString("kycProfilePicturePath", kycProfilePicturePath);
        editor.putString("kycShopPicturePath", kycShopPicturePath);
        editor.putString("enableKyc", enableKyc);
        editor.putString("kycStatus", kycStatus);
        editor.putString("kycRemark", kycRemark);
        editor.putString("enableMPlan", enableMPlan);
        editor.putString("saleTarget", saleTarget);
        editor.putString("totalSales", totalSales);
        editor.putString("remainingTarget", remainingTarget);
        editor.putString("totalSuccess", totalSuccess);
        editor.putString("totalFailed", totalFailed);
        editor.putString("totalPending", totalPending);
        editor.putString("totalRefund", totalRefund);
        editor.putString("pgMinAmt", pgMinAmt);
        editor.putString("pgMaxAmt", pgMaxAmt);
        editor.putString("enablePG", enablePG);
        editor.putString("enableAeps", enableAeps);
        editor.putString("enableAepsSettlement", enableAepsSettlement);
        editor.putString("enableEkoSettlement", enableEkoSettlement);
        editor.putString("enablePGMain", enablePGMain);
        editor.putString("enablePGDMR", enablePGDMR);
        editor.putString("razorPayKey", razorPayKey);
        editor.putString("razorPayKeyDMR", razorPayKeyDMR);
        editor.putString("enableUPINative", enableUPINative);
        editor.putString("enableScanToPay", enableScanToPay);
        editor.putString("showQRCode", showQRCode);
        editor.putString("pgUPINativeMinAmt", pgUPINativeMinAmt);
        editor.putString("pgUPINativeMaxAmt", pgUPINativeMaxAmt);
        editor.putString("enableloan", enableloan);
        editor.putString("enablefastag", enablefastag);
        editor.putString("enablecabletv", enablecabletv);
        editor.putString("enableclubsandassociations", enableclubsandassociations);
        editor.putString("enablecreditcard", enablecreditcard);
        editor.putString("enableeducationfees", enableeducationfees);
        editor.putString("enablehealthinsurance", enablehealthinsurance);
        editor.putString("enablehospital", enablehospital);
        editor.putString("enablehousingsociety", enablehousingsociety);
        editor.putString("enablelifeinsurance", enablelifeinsurance);
        editor.putString("enablelpggas", enablelpggas);
        editor.putString("enablemunicipalservices", enablemunicipalservices);
        editor.putString("enablemunicipaltaxes", enablemunicipaltaxes);
        editor.putString("enablemutualfund", enablemutualfund);
        editor.putString("enablesubscriptionfees", enablesubscriptionfees);
        editor.putString("upiNativeApi", upiNativeApi);
        editor.apply();
    }

    /**
     * Keeps the raw login reply for LOGIN_RESPONSE().
     */
    public void setLogin(String rawLoginJson) {
        // Only the text is kept; LOGIN_RESPONSE parses it again on each call, so the parsed object
        // always matches what was last stored here.
        put("loginresponse", rawLoginJson);
    }

    public LoginResponse LOGIN_RESPONSE() {
        // Never returns null: an empty key, bad JSON or any exception from LoginResponse.from
        // yields a new default LoginResponse, and only the exception case is reported to
        // Crashlytics.
        try {
            String raw = get("loginresponse");
            if (!raw.isEmpty()) {
                return LoginResponse.from(new JSONObject(raw));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new LoginResponse();
    }

    /**
     * "login", "logout" or "" when nobody logged in yet.
     */
    public String getLogin() {
        return get("autologin");
    }

    public void setApiToken(String autologin, String apiToken, String password) {
        // The three keys change in one apply, so getLogin and getUSER_API_TOKEN switch together;
        // the rest of the login data from setLogin is left as it was, and a null argument removes
        // its key.
        pref.edit()
                .putString("autologin", autologin)
                .putString("apiToken", apiToken)
                .putString("password", password)
                .apply();
    }

    public String getUSER_NAME() {
        return get("username");
    }

    public String getUSER_API_TOKEN() {
        return get("apiToken");
    }

    public String getUSER_BALANCE() {
        // Read with "0" as default so an unset balance shows "0", not "". After setBalance(null),
        // put stores "", so this then returns "" rather than "0".
        return pref.getString("balance", "0");
    }

    public void setBalance(String balance) {
        put("balance", balance);
    }

    public String getDMRBAL() {
        // Same "0" default as the main balance; setDMRBalance(null) also stores "" here.
        return pref.getString("dmr_balance", "0");
    }

    public void setDMRBalance(String dmrBalance) {
        put("dmr_balance", dmrBalance);
    }

    public void setDMRType(String dmrType) {
        put("dmrtype", dmrType);
    }

    public String getUSER_EMAIL() {
        return get("email");
    }

    public String getUSER_FIRST() {
        return get("firstname");
    }

    public String getUSER_LAST() {
        return get("lastname");
    }

    public String getUSER_OUTLETNAME() {
        return get("outletname");
    }

    public String getUSER_ROLE() {
        return get("role");
    }

    public String getUSER_APP_NOTICE() {
        return get("notice");
    }

    /**
     * Stores the notices' messages joined with " | " as the notice text.
     */
    public void setNotices(List<NoticeBean> notices) {
        // Example: messages "A", "B", "C" are stored as "A | B | C". A null or empty list stores
        // "", clearing the notice that setLogin wrote under the same key.
        StringBuilder sb = new StringBuilder();
        if (notices != null) {
            for (NoticeBean notice : notices) {
                // The separator is added only when something is already in the buffer, so no
                // leading " | " appears; if the first message is empty, the second one is written
                // without a separator in front.
                if (sb.length() > 0) {
                    sb.append(" | ");
                }
                // StringBuilder.append writes a null message as the four letters "null".
                sb.append(notice.getMessage());
            }
        }
        put("notice", sb.toString());
    }

    public String getUSER_Provider() {
        return get("lastRecProviderName");
    }

    public String getUSER_MobileNumber() {
        return get("lastRecNo");
    }

    public String getUSER_Amt() {
        // Defaults to "0" like the balances, so a user with no stored last recharge shows an
        // amount of 0.
        return pref.getString("lastRecAmount", "0");
    }

    public String getUSER_Time() {
        return get("lastRectimeStamp");
    }

    public String getUSER_Status() {
        return get("lastRecStatus");
    }

    public String getAllowPaymentRequest() {
        return get("allowRequestPayment");
    }

    public String getIconPath() {
        return get("iconPath");
    }

    public String getKycProfilepicturepath() {
        return get("kycProfilePicturePath");
    }

    public String getKycStatus() {
        return get("kycStatus");
    }

    public String getPrefEnableSeparatedmrbalance() {
        return get("separatedmrbalance");
    }

    public String getPrefenablepgmain() {
        return get("enablePGMain");
    }

    public String getPrefenablepgdmr() {
        return get("enablePGDMR");
    }

    public String getPrefenablepg() {
        return get("enablePG");
    }

    public String enableupinative() {
        return get("enableUPINative");
    }

    /**
     * True when the stored comma list upiNativeApi (e.g. "mrobo,yesbankdm") names this API.
     */
    public boolean upinativeapi(String name) {
        // Each entry is trimmed, so "mrobo, yesbankdm" still matches "yesbankdm", but the
        // comparison is case-sensitive. An unset value splits into one empty entry, so any
        // non-empty name returns false; a null name never matches.
        for (String api : get("upiNativeApi").split(",")) {
            if (api.trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public String getEnableDth() {
        return get("enabledth");
    }

    public String getEnablePostpaid() {
        return get("enablePostpaid");
    }

    public String getEnableElectricity() {
        return get("enableelectricity");
    }

    public String getEnableGas() {
        return get("enablegas");
    }

    public String getEnableWaterbill() {
        return get("enablewaterbill");
    }

    public String getEnableDthconnection() {
        return get("enabledthconnection");
    }

    public String getEnableBroadband() {
        return get("enablebroadband");
    }

    public String getEnableLandline() {
        return get("enablelandline");
    }

    public String getEnableDatacard() {
        return get("enableDataCard");
    }

    public String getEnableInsurence() {
        return get("enableinsurance");
    }

    public String getEnableClareimps() {
        return get("enableclareimps");
    }

    public String enableloan() {
        return get("enableloan");
    }

    public String enablefastag() {
        return get("enablefastag");
    }

    public String enablecabletv() {
        return get("enablecabletv");
    }

    public String enableclubsandassociations() {
        return get("enableclubsandassociations");
    }

    public String enablecreditcard() {
        return get("enablecreditcard");
    }

    public String enableeducationfees() {
        return get("enableeducationfees");
    }

    public String enablehealthinsurance() {
        return get("enablehealthinsurance");
    }

    public String enablehospital() {
        return get("enablehospital");
    }

    public String enablehousingsociety() {
        return get("enablehousingsociety");
    }

    public String enablelifeinsurance() {
        return get("enablelifeinsurance");
    }

    public String enablelpggas() {
        return get("enablelpggas");
    }

    public String enablemunicipalservices() {
        return get("enablemunicipalservices");
    }

    public String enablemunicipaltaxes() {
        return get("enablemunicipaltaxes");
    }

    public String enablemutualfund() {
        return get("enablemutualfund");
    }

    public String enablesubscriptionfees() {
        return get("enablesubscriptionfees");
    }

    public void setRegID(String regId) {
        put("regid", regId);
    }

    public String getRegID() {
        return get("regid");
    }

    /**
     * A random id made on first use and kept from then on.
     */
    public String getDeviceID() {
        // The first call creates a random UUID and stores it before returning it. Later calls, and
        // every other instance, read that same value. It lasts until the app's data is cleared,
        // after which a new id is made on the next call.
        String id = get("deviceid");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            put("deviceid", id);
        }
        return id;
    }

    public void setReferraltitle(String title) {
        put("referraltitle", title);
    }

    public String getReferraltitle() {
        return get("referraltitle");
    }

    /**
     * steps is the reply's JSON-array text; it is kept without the outer brackets
     * ("\"a\",\"b\""), the comma list ReferActivity splits.
     */
    public void setReferralsteps(String steps) {
        // Text that is not wrapped in both brackets is stored trimmed but otherwise as given.
        put("referralsteps", stripBrackets(steps));
    }

    public String getReferralsteps() {
        return get("referralsteps");
    }

    /**
     * Kept without the outer brackets, like the steps.
     */
    public void setReferralnotes(String notes) {
        put("referralnotes", stripBrackets(notes));
    }

    public String getReferralnotes() {
        return get("referralnotes");
    }

    public void setReferralcode(String code) {
        put("referralcode", code);
    }

    public String getReferralcode() {
        return get("referralcode");
    }

    public void setReferralmessage(String message) {
        put("referralmessage", message);
    }

    public String getReferralmessage() {
        return get("referralmessage");
    }

    private static String stripBrackets(String list) {
        // Null becomes "". Exactly one outer pair of brackets is removed, and only when the
        // trimmed text both starts with "[" and ends with "]": " [x] " becomes "x", "[[1],[2]]"
        // becomes "[1],[2]", "[]" becomes "", and "[x" stays "[x".
        String s = list == null ? "" : list.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1).trim();
        }
        return s;
    }

    /**
     * Keeps the raw /getsettings reply for SETTINGS_RESPONSE().
     */
    public void setSettings(String rawJson) {
        // Stored as text only; each SETTINGS_RESPONSE call parses it again.
        put("settings", rawJson);
    }

    public SettingsResponse SETTINGS_RESPONSE() {
        // Same fallback as LOGIN_RESPONSE: an empty key or a parse failure gives a new default
        // SettingsResponse, never null.
        try {
            String raw = get("settings");
            if (!raw.isEmpty()) {
                return SettingsResponse.from(new JSONObject(raw));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return new SettingsResponse();
    }

    public String getPrefSettingsSupportcontact() {
        // Each call parses the whole stored settings JSON just to read one field.
        return SETTINGS_RESPONSE().getSupportcontact();
    }

    public String enablepin() {
        // Same full parse on every call; with no stored settings the value comes from a default
        // SettingsResponse.
        return SETTINGS_RESPONSE().getEnablepin();
    }

    public void setOffers(String enable, String title, String content) {
        // The three values are written under the generic keys "title" and "content" as well as
        // "enableoffers", and a null argument removes its key, so its getter then reads "".
        pref.edit()
                .putString("enableoffers", enable)
                .putString("title", title)
                .putString("content", content)
                .apply();
    }

    public String getPrefEnableOffers() {
        return get("enableoffers");
    }

    public String getPrefTitle() {
        return get("title");
    }

    public String getPrefContent() {
        return get("content");
    }

    /**
     * Keeps the raw /operators reply.
     */
    public void setOP(String rawJson) {
        // Only stores the text; StaticLoadOP is what fills the in-memory operator list.
        put("operators", rawJson);
    }

    public String getOP() {
        return get("operators");
    }

    /**
     * Replaces the contents of Constant.OPERATORS with the reply's "data" array.
     */
    public void StaticLoadOP(String rawJson) {
        // The shared list is cleared before parsing. So if the JSON is malformed or has no "data"
        // array it stays empty, and if one element fails partway, the operators parsed before it
        // remain.
        Constant.OPERATORS.clear();
        try {
            // optJSONArray gives null when "data" is missing or is not an array, and the null
            // check then leaves the list empty.
            JSONArray data = new JSONObject(rawJson).optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    Constant.OPERATORS.add(OperatorBean.from(data.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The money transfer remitter (sender mobile) in use.
     */
    public void setPrefCustomer(String customer) {
        // ClareMoneyActivity stores the validated ten-digit remitter mobile here and sends it as
        // the transferer on every request, so a later reload uses this value rather than the text
        // field.
        put("customer", customer);
    }

    public String getPrefCustomer() {
        return get("customer");
    }

    /**
     * The receipt as a JSON object string, read by ReceiptActivity; null values become "".
     */
    public String getRecepit(String number, String amt, String opname, String opimg, String status,
                             String apirefid, String txnid, String remark) {
        // Every field goes through nonNull because JSONObject.put with a null value removes the
        // key, which would drop that field from the receipt instead of showing it empty.
        JSONObject receipt = new JSONObject();
        try {
            receipt.put("number", nonNull(number));
            receipt.put("amt", nonNull(amt));
            receipt.put("opname", nonNull(opname));
            receipt.put("opimg", nonNull(opimg));
            receipt.put("status", nonNull(status));
            receipt.put("apirefid", nonNull(apirefid));
            receipt.put("txnid", nonNull(txnid));
            receipt.put("remark", nonNull(remark));
            // The timestamp is taken at call time, as day-month-year with 24-hour time, with
            // digits in the device's default locale.
            receipt.put("timestamp", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // If any put failed, the fields added before it are still in the returned string.
        return receipt.toString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * An absolute http(s) URL unchanged; a path gets AppConfig.IMG_URL in front.
     */
    public String checkURL(String url) {
        String u = url == null ? "" : url.trim();
        String lower = u.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return u;
        }
        return AppConfig.IMG_URL + (u.startsWith("/") ? u : "/" + u);
    }

    /**
     * On API 28+ lets the window draw into the short-edge cutout and pads view by the cutout
     * insets, on top of its own padding.
     */
    public void ApplyDisplayCutouts(Window window, View view) {
        try {
            // layoutInDisplayCutoutMode and DisplayCutout exist only from API 28, so older devices
            // return without touching the window or the view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
            // The padding is read once, before the listener is set, so each inset pass adds the
            // cutout to the original padding instead of stacking on the last result: a top padding
            // of 16 with a 90-pixel cutout gives 106 every time.
            final int left = view.getPaddingLeft(), top = view.getPaddingTop(),
                    right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    if (cutout != null) {
                        v.setPadding(left + cutout.getSafeInsetLeft(), top + cutout.getSafeInsetTop(),
                                right + cutout.getSafeInsetRight(), bottom + cutout.getSafeInsetBottom());
                    } else {
                        // With no cutout in this pass, the original padding is put back.
                        v.setPadding(left, top, right, bottom);
                    }
                    // Passing the insets on to the view's default handling keeps its usual inset
                    // behaviour, and its result goes back to the dispatcher.
                    return v.onApplyWindowInsets(insets);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On a ComponentActivity, back (while enable) first shows "Press back again to exit"; a
     * second back within 2 s finishes the activity.
     */
    public void onBackPress(final Activity activity, boolean enable) {
        // For other activities no callback is added, so back keeps its default behaviour there.
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        ComponentActivity componentActivity = (ComponentActivity) activity;
        // The activity is the lifecycle owner, so the callback works only while the activity is
        // started and is removed when it is destroyed. enable sets its initial state; while
        // disabled, back goes to other handlers or the default.
        componentActivity.getOnBackPressedDispatcher().addCallback(componentActivity, new OnBackPressedCallback(enable) {
            // -1 means there was no earlier press; elapsedRealtime is never negative, so it cannot
            // be mistaken for a real time.
            long lastPress = -1;

            @Override
            public void handleOnBackPressed() {
                long now = SystemClock.elapsedRealtime();
                // Example: presses at 10000 ms and 11500 ms finish the activity (1500 ≤ 2000), but
                // a press at 12500 after one at 10000 starts the window again and shows the toast.
                // elapsedRealtime is not changed by wall-clock adjustments.
                if (lastPress >= 0 && now - lastPress <= 2000) {
                    activity.finish();
                } else {
                    lastPress = now;
                    Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
