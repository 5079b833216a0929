/*
 * Holds the app's shared values as static fields of one class: endpoint URLs built by joining a
 * few base strings, key names for requests and Intent extras, display labels and messages, color
 * strings, date patterns, and slots for listener and Context references. The class has no methods,
 * so nothing is computed after class initialization. Each derived URL is fixed when AppConfig is
 * first loaded, in the textual order of the declarations, so later assignments to a base field
 * such as IMG_URL or BASE_URL do not change strings already built from it. The listener fields act
 * as single shared slots that other code writes and reads, and each assignment replaces the
 * reference held before.
 */
package com.renlerel.config;

import android.content.Context;

import com.renlerel.ipaydmr.listener.TabRefreshListener;
import com.renlerel.listener.BalUpdateListener;
import com.renlerel.listener.DeleteListener;
import com.renlerel.listener.TransactionsListener;
import com.renlerel.plan.planlistener.SelectListener;
import com.renlerel.secure.PinListener;

/**
 * Every member is static, so all readers share one copy. The fields not marked final can be
 * reassigned from anywhere at runtime, and every later reader sees the new value. None of them is
 * volatile, so the Java memory model gives a value written on one thread no visibility guarantee
 * on another thread without other synchronization.
 */
public class AppConfig {
    //Default
    public static boolean LOG = false;
    public static String VER = "versionnew";
    /**
     * Five independent listener slots declared in one statement. Each is null until other code
     * assigns it, and an assignment replaces whatever listener the slot held, so code reading a
     * slot reaches only the most recent one. Nothing here gives them a default, so a caller has to
     * check for null before invoking one.
     */
    public static BalUpdateListener BALUPDATELISTENER,BALUPDATELISTENER_MONEY,BALUPDATELISTENER_CR_DR,BALUPDATELISTENER_CUSTOMTAB,BALUPDATELISTENER_MONEY_EKO;
    /**
     * Single slot with the same behavior as the balance slots above. A listener assigned here
     * stays referenced from this static field until it is replaced or set back to null.
     */
    public static DeleteListener DELETELISTENER;
    public static int NOTIFICATION = 0;
    /**
     * Both store prefixes end with id=, so a package name appended directly completes the query.
     * MARKET_PLAY_STORE uses the market: scheme, which an installed store app handles. PLAY_STORE
     * is the web form, usable where nothing resolves that scheme.
     */
    public static String MARKET_PLAY_STORE = "market://details?id=";
    public static String PLAY_STORE = "http://play.google.com/store/apps/details?id=";
    /**
     * These are date-format patterns in which MM is the month and mm would be minutes. yyyy-MM-dd
     * produces 10 characters: four digits, a dash, two digits, a dash and two digits. DD_MM_YYYY
     * puts the same fields in reverse order, so text formatted with one pattern does not parse
     * with the other.
     */
    public static String YYYY_MM_DD = "yyyy-MM-dd";
    public static String DD_MM_YYYY = "dd-MM-yyyy";
    /**
     * Root that most endpoint strings below are joined onto. It has no trailing slash, so every
     * suffix appended to it starts with one. The derived fields are computed once during class
     * initialization, so reassigning IMG_URL later leaves REFERRAL, BASE_URL and the other roots
     * built from it on the old value.
     */
    public static String IMG_URL= "https://www.paydesk.example";
    /**
     * This line reads IMG_URL through the qualified name AppConfig.IMG_URL, which Java accepts
     * even before that field's declaration. If IMG_URL were moved below this line, the code would
     * still compile, but REFERRAL would be built from null and become the text null/refer/. Keep
     * base fields declared above the fields that use them.
     */
    public static String REFERRAL = AppConfig.IMG_URL+"/refer/";
    /**
     * A static final field with a literal value is a compile-time constant, so its text is copied
     * into each class that uses it, and changing it means recompiling those classes. The leading
     * dot makes the folder hidden on Unix-like file systems such as Android's.
     */
    public static final String PATH_IMAGE = ".recharge/Images";
    /**
     * Gives 15 characters: an 8-digit date, an underscore, then hours in the 24-hour HH form,
     * minutes and seconds. The result sorts in time order as plain text.
     */
    public static final String YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss";
    /**
     * Prefix for the main mobile API: IMG_URL + /ws/mobile/v5. Each endpoint below adds its own
     * /name, so USER_LOGIN_URL becomes IMG_URL + /ws/mobile/v5/login. Editing the v5 segment here
     * moves every BASE_URL-derived field in this class, including the later KYC, settlement and
     * UPI order entries. It does not move the RBL, IPAY or DMR6 recharge URLs, which repeat the
     * segment in their own *_MEIN_URL strings.
     */
    public static String BASE_URL = AppConfig.IMG_URL+"/ws/mobile/v5";
    /**
     * This line uses the simple name IMG_URL instead of AppConfig.IMG_URL. Moving IMG_URL below
     * this line would therefore be an illegal-forward-reference compile error rather than a silent
     * null.
     */
    public static String Bill = IMG_URL+"/ws/viewbill";
    public static String USER_LOGIN_URL = BASE_URL+"/login";
    public static String GET_BALANCE_URL = BASE_URL+"/getbalance";
    public static String VERIFYTOKE_URL = BASE_URL+"/verifytoken";
    public static String USER_LOGIN_OTP_URL = BASE_URL+"/loginOTP";
    public static String USER_PASSWORD_FORGOT_URL = BASE_URL+"/forgot";
    public static String USER_REGISTER_URL  = BASE_URL+"/register";
    public static String OPERATORS_LIST_URL = BASE_URL+"/operators";
    public static String AUTO_LOAD_OPERATORS_URL = BASE_URL+"/getoperator";
    public static String HISTORY_URL = BASE_URL+"/transactions";
    public static String DMRHISTORY_URL = BASE_URL+"/transactionsdmr";
    public static String RECHARGE_URL = BASE_URL+"/recharge";
    public static String TRANSACTION_URL = BASE_URL+"/tranSearch";
    public static String COMPLAINT_URL  = BASE_URL+"/complaint";
    public static String CHANGEPASSWORD_URL  = BASE_URL+"/change";
    public static String COMMISSION_URL = BASE_URL+"/commission";
    public static String BANK_URL = BASE_URL+"/banks";
    public static String SETTINGS_URL = BASE_URL+"/getsettings";
    public static String FEEDBACK_URL = BASE_URL+"/feedback";
    public static String LASTTEN_URL = BASE_URL+"/getlasttentxns";
    public static String CREATE_URL = BASE_URL+"/createuser";
    public static String PACKAGES_URL = BASE_URL+"/packages";
    public static String IPAY_GET_DMR_HISTORY = BASE_URL+"/getipaydmrhistory";

    public static String PAYMENTMODES_URL = BASE_URL+"/paymentmodes";
    public static String ADDBALANCE_URL = BASE_URL+"/addbalance";
    public static String REVERSEBALANCE_URL = BASE_URL+"/reversebalance";
    public static String USERLIST_URL = BASE_URL+"/users";
    public static String SEARCHUSERLIST_URL = BASE_URL+"/searchuser";
    public static String PAYMENTREQUEST_URL  = BASE_URL+"/paymentrequest";
    public static String MYPAYMENTREQUEST_LIST_URL = BASE_URL+"/mypaymentrequests";
    public static String MYPAYMENTREQUEST_LISTDELETE_URL = BASE_URL+"/paymentrequestdelete";
    public static String PAYMENTREQUEST_LIST_URL = BASE_URL+"/paymentrequests";
    public static String UPDATEPAYMENTREQUESTSTATUS_URL  = BASE_URL+"/updatepaymentrequeststatus";
    public static String MYSTATEMENT_LIST_URL  = BASE_URL+"/mystatement";
    public static String MYSTATEMENTNEW_LIST_URL  = BASE_URL+"/mystatementnew";
    public static String USER_UPDATE_URL = BASE_URL+"/updateprofile";
    public static String DOWNLINE_USERS_URL = BASE_URL+"/getdownlineusers";
    public static String DOWNLINE_URL = BASE_URL+"/getdownlinetransactions";
    public static String MYSTATEMENTNEW_DMR_LIST_URL =  BASE_URL+"/mystatementnewdmr";

    public static String NOTIFICATIONS_URL = BASE_URL+"/notifications";
    public static String CLEARNOTIFICATIONS_URL = BASE_URL+"/clearnotifications";
    public static String TODAYSREPORT_URL = BASE_URL+"/todaysreport";
    public static String TODAYSREPORT_DMR_URL = BASE_URL+"/todaysreportdmr";
    public static String FUND_TRANSFER_STATEMENT_URL = BASE_URL+"/fundtransferstatement";
    public static String DMRFUND_TRANSFER_STATEMENT_URL = BASE_URL+"/fundtransferstatementdmr";
    public static String FUND_RECEIVED_STATEMENT_URL = BASE_URL+"/fundreceivedstatement";
    public static String DMRFUND_RECEIVED_STATEMENT_URL = BASE_URL+"/fundreceivedstatementdmr";
    public static String USER_LOGOUT_URL = BASE_URL+"/logout";
    public static String USER_UPDATEKYC_URL = BASE_URL +"/updatekyc";
    public static String USER_GETSLIDER_URL = BASE_URL +"/getsliderimages";
    public static String USER_GETNAME_BY_URL = BASE_URL +"/getnamebyusername";
    public static String USER_ADDBAL_QRCODE_URL = BASE_URL +"/addbalanceqrcode";
    public static String CALLME_URL = BASE_URL +"/callme";
    public static String USER_LOGOUT_ALL_DEVICES_URL = BASE_URL+"/logoutalldevices";
    public static String OFFERDATA_URL = BASE_URL +"/getofferdata";
    public static String VPA_TRANSFER_URL = BASE_URL +"/vpatransfer";
    public static String CALCULATE_DISCOUNT_LIST_URL = BASE_URL +"/calculatediscount";
    public static String PROVIDERTYPES_URL = BASE_URL +"/providertypes";
    public static String GETPARENTS_URL = BASE_URL +"/getparents";
    public static String AEPS_INITIATEEKOAEPS_URL = BASE_URL +"/initiateekoaeps";
    public static String GENERATE_MYQR_ICICI_URL = BASE_URL +"/generatemyqr_icici";
    /**
     * These UPI order variants differ only in the last path segment after generatororderupinative.
     * The caller picks the endpoint by which constant it reads.
     */
    public static String GENERATE_ORORDER_UPI_URL = BASE_URL +"/generatororderupinative_v3";
    public static String GENERATE_ORORDER_UPI_YES_BANK_URL = BASE_URL +"/generatororderupinative_yesbank";
    public static String GENERATE_ORORDER_UPI_YES_BANK_DM_URL = BASE_URL +"/generatororderupinative_yesbankdm";
    public static String GENERATE_ORORDER_M_ROB_UPI_URL = BASE_URL +"/generatororderupinative_mg";
    public static String GENERATE_ORORDER_UPI_MG2_URL = BASE_URL +"/generatororderupinative_mg2";

    /**
     * Built under IMG_URL + /ws rather than BASE_URL, so the v5 segment does not affect it.
     * USER_PLANS_URL on the next line chains from it to IMG_URL + /ws/dthcon/getplans.
     */
    public static String DTHCONN_URL = IMG_URL +"/ws/dthcon";
    public static String USER_PLANS_URL = DTHCONN_URL+"/getplans";
    /**
     * Holds only the /ws segment, and PAY_URL below appends its own segment to it. The success and
     * failure URLs name .ashx handlers directly under IMG_URL, not under /ws.
     */
    public static String PAYU_URL = IMG_URL +"/ws";
    public static String PAYU_SUCCESS_URL = IMG_URL +"/callbackPayUSuccess.ashx";
    public static String PAYU_FAIL_URL = IMG_URL +"/callbackPayUFail.ashx";
    public static String PAY_URL = PAYU_URL +"/getPayUData";

    //operators category
    public static String DTH_TOLLFREE = "Tollfree Numbers";
    /**
     * Operator category labels. UTILITIES and Utilities hold the same text, so a category equal to
     * one equals the other, and editing only one of them splits matches that now succeed for both.
     * String.equals against these is case- and space-sensitive, so DTHCONNS in capitals does not
     * match a mixed-case spelling.
     */
    public static String UTILITIES = "Utilities";
    public static String LPG_Gas = "LPG Gas";
    public static String Electricity = "Electricity";
    public static String Landline = "Landline";
    public static String Water = "Water Bill";
    public static String Banking = "Banking";
    public static String Postpaid = "Postpaid";
    public static String Mutual_Fund = "Mutual Fund";
    public static String Data_Card = "Data Card";
    public static String Gift_Vouchers = "Gift Vouchers";
    public static String FASTag = "FASTag";
    public static String Broadband = "Broadband";
    public static String Flight = "Flight";
    public static String WALLET_RECHARGE = "Wallets";
    public static String Insurance = "Insurance Payment API";
    public static String Health_Insurance = "Health Insurance";
    public static String Bus_Ticket = "Bus Ticket";
    public static String Payouts = "Payouts";
    public static String Hospital = "Hospital";
    public static String Antivirus = "Antivirus";
    public static String TRAFFIC_CHALLAN = "Traffic Challan";
    public static String CMS = "CMS";
    public static String Education_Fees = "Education Fees";
    public static String Hotel = "Hotel";
    public static String Municipal_Services = "Municipal Services";
    public static String Cable_TV = "Cable TV";
    public static String Municipal_Taxes = "Municipal Taxes";
    public static String Utilities = "Utilities";
    public static String Credit_Card = "Credit Card Bill";
    public static String Subscription_Fees = "Subscription Fees";
    public static String LOAN = "Loan Repayment";
    public static String AEPS = "AEPS";

    public static String Prepaid= "Prepaid";
    public static String Metro = "Metro";
    public static String DTH = "DTH";

    public static String Train = "Train";
    public static String Movie_Tickets = "Movie Tickets";
    public static String Life_Insurance = "Life Insurance";
    public static String Housing_Society = "Housing Society";
    public static String Clubs_and_Associations = "Clubs and Associations";

    public static String Gas = "Gas";
    public static String DTHCONNS = "DTH CONNECTION";

    //BBPS
    public static String CASHBACK = "CashBack Recharge";
    public static String R_OFFER = "R-Offer";
    public static String GOOGLE_PLAY_STORE = "Google Play Store";

    /**
     * Home-screen labels contain \n so a text view wraps them onto two lines. CASHBACK_HOME and
     * CASHBACK hold different text, so one does not match the other in an equality check.
     */
    public static String CASHBACK_HOME = "BBPS\nRecharge";
    public static String GOOGLE_PLAY_STORE_HOME = "Google Play\nStore";
    public static String CHALLAN_HOME = "Traffic\nChallan";
    public static String LOAN_HOME = "Pay\nLoan";
    /**
     * Ends with a newline, so the label keeps a second line that is empty.
     */
    public static String CREDIT_CARD_HOME = "Credit Card\n";

    public static String PAN_HOME = "PAN\nApplication";
    public static String PAN_SERVICES = "PAN Service Agent (PSA)";

    public static String INSURANCE_HOME = "Premium\nPayments";

    public static String BUS_HOME = "Bus\nTicket";
    public static String JIO_PHONE_HOME = "Jio Phone\nBooking";
    public static String CASH_WITHDRAWAL_HOME = "Cash\nWithdrawal";
    public static String SHOPPING_HOME = "Shopping\nMall";
    public static String DTH_CONN_HOME = "New DTH\nConnection";



    //BUNDLE KEYS
    public static String TITLE = "title";
    /**
     * Key names for Bundles and requests. The value, not the field name, becomes the key, so UID
     * and PWD store entries under uid and pwd. Two constants with the same text address the same
     * entry, and later groups repeat values such as acname, ifsc, type and id.
     */
    public static String MESSAGE = "message";
    public static String JSON = "json";
    public static String UID = "uid";
    public static String PWD = "pwd";
    public static String IP = "ip";
    public static String LOC = "location";
    public static String REG = "regid";
    public static String OTP = "otp";
    public static String OTPREFERENCE = "otpreference";
    public static String MOBILE = "mobile";
    public static String EMAIL = "email";
    public static String NAME = "name";
    public static String OUTLETNAME = "outletname";
    public static String FNAME = "fname";
    public static String MNAME = "mname";
    public static String LNAME = "lname";
    public static String PROFILEIMAGE = "profileimage";
    public static String DOB = "dob";
    public static String AADHAAR_NUMBER = "aadhaarnumber";
    public static String PANCARD_NO = "pancard";
    public static String GSTIN = "gstin";
    public static String AADHAARCOPY = "aadhaarcopy";
    public static String PANCOPY = "pancopy";
    public static String TALUK = "taluk";
    public static String DISTRICT = "district";
    public static String PINCODE = "pincode";
    public static String CITY = "city";
    public static String API_TOKEN = "apiToken";
    public static String OFFSET = "offset";
    public static String ROWS = "rows";
    public static String DATE1 = "dt1";
    public static String DATE2 = "dt2";
    /**
     * OFFSET and ROWS above are the paging key names, and these hold default values for them as
     * strings, ready to send as parameters. With the defaults, a request asks for 50 rows starting
     * at offset 0. Arithmetic on them needs Integer.parseInt first, while OFFSET_COMPARE and the
     * two *_SIZE_COMPARE fields are plain mutable ints.
     */
    public static String ROWS_NO = "50";
    public static String OFFSET_NO = "0";
    public static int HISTORY_SIZE_COMPARE = 0;
    public static String OFFSET_LAST = "10";
    /**
     * Both flags are mutable despite their names. Passing SHOW_DIALOG or SHOW_DIALOG_FALSE passes
     * its current value, so reassigning either one changes what every later caller passes.
     */
    public static boolean SHOW_DIALOG= true;
    public static boolean SHOW_DIALOG_FALSE= false;
    public static int OFFSET_COMPARE= 20;
    public static int USER_SIZE_COMPARE= 0;
    public static String MN = "mn";
    public static String FORMAT = "format";
    public static String PROVIDERTYPE = "providertype";
    public static String OP = "op";
    public static String AMT = "amt";
    public static String CUSTMN = "custmn";

    /**
     * Ten numbered keys, field1 to field10, with the digit as part of the key text. A loop that
     * builds them as "field" + i for i from 1 to 10 produces the same ten strings.
     */
    public static String FIELD1 = "field1";
    public static String FIELD2 = "field2";
    public static String FIELD3 = "field3";
    public static String FIELD4 = "field4";
    public static String FIELD5 = "field5";
    public static String FIELD6 = "field6";
    public static String FIELD7 = "field7";
    public static String FIELD8 = "field8";
    public static String FIELD9 = "field9";
    public static String FIELD10 = "field10";

    public static String TEXT = "text";
    public static String VIEWBILLDATA = "viewbilldata";
    public static String REQID = "reqid";
    public static String REASON = "reason";
    public static String OLDPASSWORD = "oldpassword";
    public static String NEWPASSWORD = "newpassword";

    //VALUES
    public static int TIME_SEC = 5000;
    public static String ROLL_BAR = "0";
    public static boolean LOAD = true;
    public static String SMS_ORIGIN = "ONE";
    public static String OTP_DELIMITER = ":";
    public static String TODAY_REPORT = "Reports";
    public static String MORE_DASHBOARD = "DashBoard";
    public static String MORE_RECHARGE_HISTORY = "Recharge History";
    public static String MORE_DMR_HISTORY = "DMR History";
    public static String MORE_DOWNLINE_HISTORY = "DownLine Transaction History";
    public static String MORE_TRANSACTION_SEARCH = "Transaction Search";
    /**
     * Ends with a trailing space, so equals against the trimmed text Recharge Commission fails.
     * MORE_EMPTY below is a single space, not an empty string.
     */
    public static String MORE_COMMISSION = "Recharge Commission ";
    public static String MORE_BANK = "Bank Details";
    public static String MORE_PAYMENT_REQUEST = "Payment Request";
    public static String MORE_ACCOUNT_FILLS = "Account Fills";
    public static String MORE_DMR_ACCOUNT_FILLS = "DMR Account Fills";
    public static String MORE_USER_PAYMENT_REQUEST = "User Payment Request";
    public static String MORE_VIEWBILL = "View Bill";
    public static String MORE_KYC = "KYC Update";
    public static String MORE_PROFILE = "Profile";
    public static String MORE_CHANGE_PASSWORD = "Change Password";
    public static String MORE_NOTIFICATION = "Notifications";
    public static String MORE_CONTACT_US = "Contact Us";
    public static String MORE_ABOUT_US = "About Us";
    public static String MORE_SHARE = "Share Your Feedback";
    public static String MORE_LOGOUT = "Logout";
    public static String MORE_EMPTY = " ";
    public static String MORE_FUND_TRANSFER_STATEMENT = "Fund Transfer Statement";
    public static String MORE_DMR_FUND_TRANSFER_STATEMENT  = "DMR Fund Transfer Statement";
    public static String MORE_FUND_RECEIVED_STATEMENT = "Fund Received Statement";
    public static String MORE_DMR_FUND_RECEIVED_STATEMENT = "DMR Fund Received Statement";
    public static String MORE_VENDOR = "Retailer Panel";
    public static String MORE_DEALER = "Distributor Panel";
    public static String MORE_MDEALER = "Master Distributor Panel";
    public static String MORE_SDEALER = "Super Distributor Panel";
    /**
     * These four repeat the exact text of MORE_VENDOR, MORE_DEALER, MORE_MDEALER and MORE_SDEALER.
     * They are separate fields, so reassigning one at runtime leaves its twin unchanged.
     */
    public static String VENDOR = "Retailer Panel";
    public static String DEALER = "Distributor Panel";
    public static String MDEALER = "Master Distributor Panel";
    public static String SDEALER = "Super Distributor Panel";
    /**
     * Hold method names as plain text, with the parentheses included in the string.
     */
    public static String ON_CREATE = "oncreate()";
    public static String SETANIMATIONLOGIN = "setAnimationLogin()";
    public static String ANIMATIONLOGIN2 = "animationLogin2()";
    public static String ANIMATIONLOGIN3 = "animationLogin3()";
    public static String USER_TOKEN = "00";

    /**
     * Prefix for a message link on a public messaging service. The phone parameter holds the
     * literal token TEXT. The string ends with text=, so whatever is appended becomes that
     * parameter's value, and it needs URL encoding (for example with URLEncoder) because nothing
     * here encodes it.
     */
    public static String WHSAPP = "https://api.whatsapp.com/send?phone=TEXT&text=";

    //Colors pending,success,refund
    public static String WARNING = "#f4b400";
    /**
     * Color strings in the two forms android.graphics.Color.parseColor accepts: six hex digits as
     * #RRGGBB, or eight as #AARRGGBB. In the eight-digit values PENDING, SUCCESS, FAILED and
     * CANCEL, the leading ff or FF is full opacity. A string of another length makes parseColor
     * throw IllegalArgumentException.
     */
    public static String PENDING = "#ff33b5e5";
    public static String SUCCESS = "#ff43ba02";
    public static String WHITE = "#FFFFFF";
    public static String REFUND = "#9C27B0";
    public static String FAILED = "#ffff4444";
    public static String CANCEL = "#FFA9A7A8";
    public static String CONTINUE = "#22BB00";
    public static String ORANGE = "#FF3D00";
    /**
     * Error texts keyed to HTTP status codes, with ERROR as the generic one. ERROR503 embeds <br/>
     * tags, so it reads correctly only when rendered as HTML, for example through Html.fromHtml;
     * shown as raw text, the tags appear literally.
     */
    public static String ERROR = "Internal Server Error";
    public static String ERROR404 = "The requested resource could not be found but may be available in the future.";
    public static String ERROR500 = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    public static String ERROR503 = "We’ll be back soon!<br/>Sorry for the inconvenience as we’re performing some maintenance at the moment. We’ll be back online shortly!<br/>— Dev Team<br/>";
    public static String ERROR504 = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static String PLEASEWAIT = "please wait...";
    public static String Account_Balance = "Account Balance is \n \u20B9 ";
    public static String ACCOUNT_BAL = "Balance : \u20B9 ";
    public static String RUPEE_SIGN = "\u20B9 ";
    /**
     * MAIN and DMR end with a space, so a word appended after them stays separated.
     */
    public static String MAIN = "Main ";
    public static String DMR = "DMR ";
    public static String USER_LOGOUT = "logout";
    public static String DIRECTORY = "Oops! Failed create  Android File Upload directory";
    public static String BR = "<br/>";
    /**
     * VERSION + VERSION_NAME gives Version 1.8. The text is a literal here, so it changes only
     * when edited in this line.
     */
    public static String VERSION_NAME = "1.8";
    public static String VERSION = "Version ";
    /**
     * Suffixes with a leading space, so "500" + SIGN_CR reads 500 CR. An endsWith test for them
     * has to include the space.
     */
    public static String SIGN_CR  = " CR";
    public static String SIGN_DR  = " DR";
    /**
     * The four-letter text null, not a null reference. equals(NULL) matches a value that spells
     * the word out, such as a string built by concatenating a null reference. A real null still
     * needs its own == null check, and NULL.equals(x) returns false when x is null.
     */
    public static String NULL = "null";
    public static String ICON_FORMAT = ".png";
    public static String ICON_FORMAT_JPG = ".jpg";
    /**
     * Upper-case status words. equals is case-sensitive, so Success would match only through
     * equalsIgnoreCase.
     */
    public static String SUCCESS_TEXT = "SUCCESS";
    public static String FAILED_TEXT = "FAILED";
    public static String PENDING_TEXT = "PENDING";
    public static String REFUND_TEXT = "REFUND";
    public static String RECHARGECOM_TEXT = "RECHARGECOM";
    public static String CARD = "\uf0d6 Card Balance \u20B9 ";
    public static String LIMIT = "\uf283 Transfer Limit Available \u20B9 ";
    public static final String AVAILLIMIT = "Available Monthly Limit \u20B9 ";
    /**
     * Confirmation wording with the rupee amounts written into the text. IPAY_VALID_TEXT and
     * RBL_VALID_TEXT repeat this exact string, and VALID_TEXT_EkO states 3 where this states 5. An
     * amount change therefore has to be made in each copy separately.
     */
    public static String VALID_TEXT = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String YOUR_ACCOUNT_BALANCE = "Your Account Balance is \n \u20B9 ";
    /**
     * A static final String initialized with a literal is a compile-time constant. It can serve as
     * a case label in a switch on a String and is inlined into callers; the non-final strings
     * around it cannot be used as case labels.
     */
    public static final String CLARE_TRANSFER_OP = "501";

    //DMR6
    public static String DMR6_TYPE = "DMR6";
    /**
     * DMRSIX_TRANSFER_OP has the same text as DMR6_TYPE above, so a value equal to one equals the
     * other. Only the final one can be a switch case label.
     */
    public static final String DMRSIX_VALIDATE_OP = "DMR6ACVERIFY";
    public static final String DMRSIX_TRANSFER_OP = "DMR6";


    //IPAY
    public static String IPAY_TYPE = "IPAY";
    /**
     * Operation codes held as text, so equals compares them digit by digit. A value with leading
     * zeros or surrounding spaces does not match, and == is unreliable for strings built at
     * runtime.
     */
    public static final String IPAY_VALIDATE_OP = "504";
    public static final String IPAY_TRANSFER_OP = "503";
    public static final String IPAY_VALID_TEXT = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    //RBL
    public static final String RBL_VALIDATE_OP = "166";
    public static final String RBL_TRANSFER_OP = "89";
    public static final String RBL_ACTIVE = "Are you sure to active this beneficiary account?";
    public static final String RBL_OTP_VERIFY = "Otp verification...";

    //RBL PARAMS
    public static final String RBL_AMOUNTS = "Amount";
    /**
     * Parameter names in PascalCase, unlike the lower-case keys elsewhere. Map lookups and JSON
     * keys treat Amount and amount as different keys, so these have to be used exactly as written.
     */
    public static final String RBL_BANKACCOUNTNUMBER = "BankAccountNumber";
    public static final String RBL_BANKIFSCODE = "BankIfscode";
    public static final String RBL_BENEFICIARYCODE = "BeneficiaryCode";
    public static final String RBL_DATEOFBIRTH = "DateOfBirth";
    public static final String RBL_FIRSTNAME = "FirstName";
    public static final String RBL_GENDER = "Gender";
    public static final String RBL_LASTNAME = "LastName";
    public static final String RBL_MOBILE = "Mobile";
    public static final String RBL_NAME = "Name";
    public static final String RBL_ORIGINALACKNO = "OriginalAckNo";
    public static final String RBL_ORIGINALTRANSACTIONREFNO = "OriginalTransactionRefNo";
    public static final String RBL_OTP = "OTP";
    public static final String RBL_PINCODE = "Pincode";
    public static final String RBL_REMITTANCETYPE = "RemittanceType";
    public static final String RBL_REMITTERCODE = "RemitterCode";
    public static final String RBL_REMITTERFLAG = "RemitterFlag";
    public static final String RBL_SESSIONID = "SessionID";
    public static final String RBL_TRANSACTIONREFNO = "TransactionRefNo";

    //Default class
    public static Context CONTEXTDATA;

    public static String SESSION = "session";
    //common
    public static String NUMBER  = "number";
    //Step1 create OTP
    public static String PIN  = "pin";
    /**
     * Keys keep their exact capitals: benIFSC here and beneifsc below are different keys, as are
     * benMobile and benemobile.
     */
    public static String FIRSTNAME  = "firstname";
    public static String LASTNAME  = "lastname";
    public static String MOTHERSMAIDENNAME  = "mothersMaidenName";
    public static String STATECODE  = "statecode";
    public static String BIRTHDAY  = "birthday";
    public static String GENDER  = "gender";
    public static String ADDRESS  = "address";
    public static String BENACCOUNTNUMBER  = "benAccountNumber";
    public static String BENNICK  = "benNick";
    public static String BENIFSC  = "benIFSC";
    public static String BENNAME  = "benName";
    public static String BENMOBILE  = "benMobile";
    public static String OTC  = "otc";
    //Step2
    public static String OTCREFCODE  = "otcrefcode";
    public static String BENECODE  = "benecode";
    public static String BENEIFSC  = "beneifsc";
    public static String AMOUNT  = "amount";
    public static String TRANSREFID  = "transRefId";
    //Step3
    public static String IMPSTYPE  = "impstype";
    //MAIN CLASS
    public static BalUpdateListener BALUPDATELISTENER_RBL = null, BALUPDATELISTENER_LIMIT_RBL=null;
    /**
     * Null until assigned. Like the two balance slots declared just above, it holds one reference
     * at a time, so the latest assignment wins, and the object stays referenced from this static
     * field until it is replaced or cleared.
     */
    public static TabRefreshListener TAB_refresh_LISTENER = null;


    /**
     * A mutable flag that starts true and is shared by every reader. BAL_LOAD and LOAD are
     * separate flags with the same starting value.
     */
    public static boolean DMRBAL_LOAD = true;
    public static String OTC_CODE = "OTC";
    public static String CUST = "CUST";
    public static String IFSC = "IFSC";

    //USER ROLES
    public static String ROLE = "role";
    public static String PACKAGEID = "packageid";
    public static String USERNAME = "username";
    public static String ADDRESSADD = "Address";
    /**
     * Role names compared as text. ROLE_USER is lower-case while the others are capitalized, and
     * MDealer and SDealer have an inner capital, so equals matches only an identical spelling and
     * case.
     */
    public static String ROLE_USER = "user";
    public static String ROLE_VENDOR = "Vendor";
    public static String ROLE_MEMBER = "Member";
    public static String ROLE_DEALER = "Dealer";
    public static String ROLE_MDEALER = "MDealer";
    public static String ROLE_SDEALER = "SDealer";

    //PAYMENT REQUEST
    public static boolean PAYMENT_MODE = true;
    public static boolean BANK_ID_MODE = true;
    public static boolean CALL_MODE = false;
    public static String PAYMENTMODEID = "paymentmodeid";
    public static String PAYMENTINFO = "paymentinfo";
    public static String BANKID = "bankid";
    public static String INPUT = "input";
    public static String TYPE = "type";
    public static String PRID = "prid";
    public static String FROM = "from";
    public static String TO = "to";
    /**
     * Same text as INTENT_ID further down, so both address one entry in a shared Bundle or map.
     */
    public static String ID = "id";

    public static String RBL_VALID_TEXT = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * These extra keys repeat the text of the INTENT_ and IPAY_INTENT_ keys (bencode, acname,
     * bank, ifsc, acno, orgackno), so a receiver reading with one group's constant finds an extra
     * written with another's. The amount key differs: RBL_INTENT_AMT is amount while INTENT_AMT is
     * amt, and RBL_INTENT_TRANSID is tranid while INTENT_T_ID is tid.
     */
    public static String RBL_INTENT_BENCODE = "bencode";
    public static String RBL_INTENT_ORGACNO = "orgackno";
    public static String RBL_INTENT_NAME = "acname";
    public static String RBL_INTENT_BANK = "bank";
    public static String RBL_INTENT_IFSC = "ifsc";
    public static String RBL_INTENT_NO = "acno";
    public static String RBL_INTENT_TYPE = "type";
    public static String RBL_INTENT_AMT = "amount";
    public static String RBL_INTENT_TRANSID = "tranid";


    /**
     * A shared mutable int starting at 0. Any writer changes it for every reader.
     */
    public static int POSITION = 0;
     /**
      * Unlike IMG_URL, this root ends with a slash. RBL_MEIN_URL and RBL_DMR_URL end with a slash
      * but do not start with one, so base + segment + name joins with exactly one slash between
      * parts; a leading slash on a segment would produce a double slash. It is a separate field
      * from IMG_URL, so changing IMG_URL does not move the URLs below.
      */
     public static String RBL_BASE_URL = "https://www.paydesk.example/";
    public static String RBL_MEIN_URL = "ws/mobile/v5/";
    public static String RBL_DMR_URL = "ws/rbldmr/";


    /**
     * Declared final but built from non-final parts, so it is not a compile-time constant. It is
     * computed once at class initialization from the values RBL_BASE_URL and RBL_DMR_URL held
     * then, and reassigning those parts later does not change it.
     */
    public static final String RBL_LOGIN_URL = RBL_BASE_URL+RBL_DMR_URL+"Login";
    public static final String RBL_KEEPALIVE_URL = RBL_BASE_URL+RBL_DMR_URL+"KeepAlive";
    public static final String RBL_QUERYREGISTRATION_URL = RBL_BASE_URL+RBL_DMR_URL+"QueryRegistration";
    public static final String RBL_SENDERREGISTRATION_URL = RBL_BASE_URL+RBL_DMR_URL+"SenderRegistration";
    public static final String RBL_QUERYBENEFICIARYLIST_URL = RBL_BASE_URL+RBL_DMR_URL+"QueryBeneficiaryList";
    public static final String RBL_BENEFICIARYREGISTRATION_URL = RBL_BASE_URL+RBL_DMR_URL+"BeneficiaryRegistration";
    public static final String RBL_RESENDBENEFICIARYREGISTRATIONOTP_URL= RBL_BASE_URL+RBL_DMR_URL+"ReSendBeneficiaryRegistrationOTP";
    public static final String RBL_VALIDATEBENEFICIARYREGISTRATION_URL= RBL_BASE_URL+RBL_DMR_URL+"ValidateBeneficiaryRegistration";
    public static final String RBL_DEACTIVATEBENEFICIARY_URL= RBL_BASE_URL+RBL_DMR_URL+"DeactivateBeneficiary";
    public static final String RBL_VALIDATEDEACTIVATEBENEFICIARY_URL= RBL_BASE_URL+RBL_DMR_URL+"ValidateDeactivateBeneficiary";
    public static final String RBL_GETHISTORY_URL= RBL_BASE_URL+RBL_DMR_URL+"gethistory";
    public static final String RBL_VALIDATEREFUNDTRANSACTIONACVERIFY_URL= RBL_BASE_URL+RBL_DMR_URL+"ValidateRefundTransactionAcVerify";
    public static final String RBL_REFUNDTRANSACTION_URL= RBL_BASE_URL+RBL_DMR_URL+"RefundTransaction";
    public static final String RBL_VALIDATEREFUNDTRANSACTION_URL= RBL_BASE_URL+RBL_DMR_URL+"ValidateRefundTransaction";
    /**
     * These two use RBL_MEIN_URL, so they resolve under ws/mobile/v5/ rather than ws/rbldmr/.
     * RBL_TRANSFER_URL has the same text as IPAY_RECHARGE_URL. Compared with RECHARGE_URL, its
     * last segment differs in case (Recharge against recharge), so the strings are not equal.
     */
    public static final String RBL_VALIDATE_URL= RBL_BASE_URL+RBL_MEIN_URL+"Rechargerbl";
    public static final String RBL_TRANSFER_URL= RBL_BASE_URL+RBL_MEIN_URL+"Recharge";

    //CHARGE SLIPS
    public static String RBL_BANKNAME = "Bank Name : ";
    /**
     * Receipt line prefixes that end with a colon and a space, so RBL_AMOUNT + "100" reads Amount
     * : 100.
     */
    public static String RBL_ACCOUNTNO = "Bank Account Number : ";
    public static String RBL_IFSCCODE = "Bank IFSC Code : ";
    public static String RBL_TYPE = "Transfer Type : ";
    public static String RBL_STATUS = "Status : ";
    public static String RBL_AMOUNT = "Amount : ";
    public static String RBL_TRANSID = "Trans ID : ";
    public static String RBL_TIME = "Timestamp : ";


    /**
     * A balance slot separate from the others; it starts null and holds one listener at a time.
     */
    public static BalUpdateListener BALUPDATELISTENER_REMAINING = null;
    public static String EKO_LIMIT = "\uf283 Transfer Limit Available";
    public static String VALID_TEXT_EkO = "This will deduct \u20B9 3 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * Service root IMG_URL + /ws/ekodmr, independent of BASE_URL; the fields after it append their
     * segment. RECHARGE_EKO_URL among them is built on BASE_URL instead, so it follows the v5
     * segment rather than this root.
     */
    public static String EKO_URL = IMG_URL+"/ws/ekodmr";
    public static String GET_CUSTOMER = EKO_URL+"/GetCustomers";
    public static String CREATE_CUSTOMER = EKO_URL+"/CreateCustomer";
    public static String RESENDOTP = EKO_URL+"/resendotp";
    public static String VERIFICATION = EKO_URL+"/Verification";
    public static String ADDRECEIPENT = EKO_URL+"/AddReceipent";
    public static String GETRECEIPENT = EKO_URL+"/GetReceipent";
    public static String GETALLRECEIPENTS = EKO_URL+"/GetAllReceipents";
    public static String DELETERECEIPENT = EKO_URL+"/DeleteReceipent";
    public static String GETHISTORY_URL = EKO_URL+"/gethistory";
    public static String SENDMONEY = EKO_URL+"/SendMoney";
    public static String RESEND_REFUND_OTP_URL = EKO_URL+"/ResendRefundOtp";
    public static String REFUND_URL = EKO_URL+"/Refund";
    public static String RECHARGE_EKO_URL = BASE_URL+"/rechargeeko";
    public static String GETBANKLIST_IFSC_URL = EKO_URL+"/GetBankList";
    public static String GETBANK_URL = EKO_URL+"/GetBank";

    //params
    public static String CUST_ID = "cust_id";
    /**
     * Snake_case keys. CUST_ID is cust_id while CUST above is CUST, and BENE_ID near the end is
     * bene_id while BENEID is beneid, so similar-looking constants are different keys.
     */
    public static String RECIPIENT_NAME = "recipient_name";
    public static String RECIPIENT_MOBILE = "recipient_mobile";
    public static String RECIPIENT_ID = "recipient_id";
    public static String BANK_ID = "bank_id";
    public static String OTP_REF_ID = "otp_ref_id";
    public static String RESIDENCE_ADDRESS_LINE = "residence_address_line";
    public static String RESIDENCE_ADDRESS_CITY = "residence_address_city";
    public static String RESIDENCE_ADDRESS_STATE = "residence_address_state";
    public static String RESIDENCE_ADDRESS_DISTRICT = "residence_address_district";
    public static String RESIDENCE_ADDRESS_AREA = "residence_address_area";
    public static String RESIDENCE_ADDRESS_PINCODE = "residence_address_pincode";
    public static String CLIENT_REF_ID = "client_ref_id";
    public static String HOLD_TIMEOUT = "hold_timeout";
    public static String STATE = "state";
    public static String AUTH_TYPE = "auth_type";
    public static String AUTH = "auth";
    public static String CHANNEL = "channel";
    public static String T_ID = "t_id";

    /**
     * INTENT_BID has the same text as BID in the transfer group below, so both address one extra.
     */
    public static String INTENT_BID = "bid";
    public static String INTENT_ID= "id";
    public static String INTENT_BENCODE = "bencode";
    public static String INTENT_BANK = "bank";
    public static String INTENT_NAME = "acname";

    public static String INTENT_NO = "acno";
    public static String INTENT_IFSC = "ifsc";
    public static String INTENT_IS_IMPS_SCHEDULED = "is_imps_scheduled";
    public static String INTENT_MOB = "mob";
    public static String INTENT_CUSTOMER_NAME = "";
    public static String INTENT_AGENT = "agent";
    public static String INTENT_AMT = "amt";
    public static String INTENT_T_ID = "tid";
    public static String INTENT_TXN= "txn";

    //IPAY
    public static BalUpdateListener BALUPDATELISTENER_IPAY = null, BALUPDATELISTENER_LIMIT_IPAY=null;
    public static TabRefreshListener TAB_refresh_LISTENER_IPAY = null;
    /**
     * Separate from TRANSACTIONS_LISTENER_CLARE declared later, so setting one slot leaves the
     * other as it was.
     */
    public static TransactionsListener TRANSACTIONS_LISTENER=null;
    //IPAY BASE_URL
     public static String IPAY_BASE_URL = "https://www.paydesk.example/";
    /**
     * IPAY_BASE_URL above has the same text as RBL_BASE_URL and DMR6_BASE_URL but is its own
     * field. IPAY_MEIN_URL is also read by the two DMR6 recharge URLs near the end, so editing it
     * moves those as well.
     */
    public static String IPAY_MEIN_URL = "ws/mobile/v5/";
    public static String IPAY_DMR_URL = "ws/ipaydmrv2/";

    //KYC
    public static String IPAY_KYC_REMITTER_URL = IPAY_BASE_URL+IPAY_DMR_URL+"kyc_remitter";
    public static String IPAY_KYC_REMITTER_VALIDATE_URL = IPAY_BASE_URL+IPAY_DMR_URL+"kyc_remitter_validate";

    public static String IPAY_REQUIRED = "Upload KYC to increase limit";
    public static String IPAY_UPLOADED = "Your KYC details Pending For Approval.....";


    //IPAY URL
    public static final String IPAY_REMITTER_DETAILS_URL= IPAY_BASE_URL+IPAY_DMR_URL+"remitter_details";
    /**
     * Despite its name, this URL ends in the remitter segment, not a resend-specific one.
     */
    public static final String IPAY_REMITTER_RESENDOTP_URL= IPAY_BASE_URL+IPAY_DMR_URL+"remitter";
    public static final String IPAY_REMITTER_VALIDATE_URL= IPAY_BASE_URL+IPAY_DMR_URL+"remitter_validate";
    public static final String IPAY_GET_IFSC_URL= IPAY_BASE_URL+IPAY_DMR_URL+"getifsc";
    public static final String IPAY_BANK_DETAILS_URL= IPAY_BASE_URL+IPAY_DMR_URL+"bank_details";
    public static final String IPAY_GET_HISTORY_URL= IPAY_BASE_URL+IPAY_DMR_URL+"gethistoryipaydmr";
    public static final String IPAY_BENEFICIARY_REGISTER_URL= IPAY_BASE_URL+IPAY_DMR_URL+"beneficiary_register";
    public static final String IPAY_BENEFICIARY_RESEND_OTP_URL= IPAY_BASE_URL+IPAY_DMR_URL+"beneficiary_resend_otp";
    public static final String IPAY_BENEFICIARY_REGISTER_VALIDATE_URL= IPAY_BASE_URL+IPAY_DMR_URL+"beneficiary_register_validate";
    public static final String IPAY_RECHARGE_URL= IPAY_BASE_URL+IPAY_MEIN_URL+"Recharge";
    public static final String IPAY_BENEFICIARY_REMOVE_URL= IPAY_BASE_URL+IPAY_DMR_URL+"beneficiary_remove";
    public static final String IPAY_BENEFICIARY_REMOVE_VALIDATE_URL= IPAY_BASE_URL+IPAY_DMR_URL+"beneficiary_remove_validate";
    public static final String IPAY_SEND_REFUND_OTP_URL= IPAY_BASE_URL+IPAY_DMR_URL+"sendrefundotp";
    public static final String IPAY_VERIFY_REFUND_OTP_URL= IPAY_BASE_URL+IPAY_DMR_URL+"verifyrefundotp";
    public static final String IPAY_GET_REMITTERRRANSFERLIMIT_URL= IPAY_BASE_URL+IPAY_DMR_URL+"getremitterrransferlimit";
    public static final String IPAY_RECHARGE_IPAY_URL= IPAY_BASE_URL+IPAY_MEIN_URL+"rechargeipay";


    public static final String IPAY_GET_BANK_URL = IPAY_BASE_URL+IPAY_DMR_URL+"getbanks";

    //SEND INTENTS TO PAYMENT ACTIVITY
    public static String IPAY_INTENT_NAME = "acname";
    public static String IPAY_INTENT_BANK = "bank";
    public static String IPAY_INTENT_IFSC = "ifsc";
    public static String IPAY_INTENT_NO = "acno";
    public static final String IPAY_INTENT_ORGACNO = "orgackno";
    public static final String IPAY_INTENT_BENCODE = "bencode";
    public static final String IPAY_INTENT_OTPREFERENCE = "otpReference";
    public static final String IPAY_INTENT_BENEFICIARY_ID = "beneficiary_id";
    /**
     * The text false, not a boolean. Boolean.parseBoolean returns false for it, as it does for any
     * text other than true, ignoring case.
     */
    public static final String IPAY_INTENT_BENEFICIARY_REMOVE = "false";

    //IPAY COMMON
    public  static String PLUS_NINEONE = "+91 ";
    public  static String IPAY_OTP_VERIFY = "Otp verification...";
    /**
     * Two-line labels: the text, a newline, the rupee sign and a space, then the caller's amount.
     */
    public  static String TOTAL_LIMIT = "Total Limit\n\u20B9 ";
    public  static String TOTAL_CONS = "Consumed\n\u20B9 ";
    public  static String TOTAL_REMAIN = "Remaining\n\u20B9 ";
    public static String IPAY_MOBILE_NUMBER = "mobile_number";
    public static String IPAY_AADHAAR_NUMBER = "aadhaar_number";
    public static String IPAY_AADHAAR_CARD = "aadhaar_card";
    public static String IPAY_ACCOUNT= "account";
    public static String IPAY_FILENAME= "filename";

    //IPAY PARAMS
    public static final String IPAY_NAME = "name";
    /**
     * Several of these repeat earlier keys exactly (name, mobile, pincode, otp, bankid), and
     * IPAY_BENEFICIARY_ID repeats IPAY_INTENT_BENEFICIARY_ID. The benificiary_ spellings are the
     * literal key text, so changing the spelling here changes the key sent.
     */
    public static final String IPAY_SURNAME = "surname";
    public static final String IPAY_REMITTER_ID = "remitter_id";
    public static final String IPAY_MOBILE = "mobile";
    public static final String IPAY_PINCODE = "pincode";
    public static final String IPAY_OTP = "otp";
    public static final String IPAY_BENEFICIARY_ID = "beneficiary_id";
    public static final String IPAY_BENIFICIARY_ACCOUNT_NO = "benificiary_account_no";
    public static final String IPAY_BENIFICIARY_MOBILE = "benificiary_mobile";
    public static final String IPAY_BENIFICIARY_NAME = "benificiary_name";
    public static final String IPAY_BANKID = "bankid";
    public static final String IPAY_BENIFICIARY_IFSC = "benificiary_ifsc";

    //AEPS
    public static String OUTLETID = "outletid";
    public static String AUTHTOKEN = "authtoken";
    public static String KEY = "key";

    //RECHARGE
        //input fill
    public static String PLAN_URL = "https://www.paydesk.example";
    /**
     * Keys whose text equals the field name. MPLAN_CIRCLE and MPLAN_OP share text with
     * MPLAN_CIRCLE_R and MPLAN_OP_R below, so each pair addresses the same entry.
     */
    public static String MPLAN_URL = "MPLAN_URL";
    public static String MPLAN_CIRCLE = "MPLAN_CIRCLE";
    public static String MPLAN_DTH_OP = "MPLAN_DTH_OP";
    public static String MPLAN_OP = "MPLAN_OP";

    /**
     * Two independent selection slots, both null until assigned.
     */
    public static SelectListener SELECTLISTENER_MOBILE = null , SELECTLISTENER_DTH = null;
    public static String INPUT_NUMBER = "INPUTNUMBER";
    /**
     * TYPE_MOBILE is upper-case MOBILE while the MOBILE key earlier is mobile, so the two never
     * compare equal. TYPE_DTH and the DTH category both hold DTH.
     */
    public static String TYPE_MOBILE = "MOBILE";
    public static String TYPE_DTH = "DTH";

    public static String MPLAN_TOKEN_R = "MPLAN_TOKEN";
    public static String MPLAN_CIRCLE_R = "MPLAN_CIRCLE";
    public static String MPLAN_OP_R = "MPLAN_OP";
    public static String MPLAN_NO_R = "MPLAN_NO";
    public static String SIMPLE_ROFFER = "SIMPLE_ROFFER";

    public static String SIMPLE = "SIMPLE";
    public static String ROFFER = "ROFFER";

    //PLAN
    public static String SELECTTYPE = "type";
    public static String OPCODE = "OPCODE";
    public static String OPICON = "OPICON";
    public static String OPNAME = "OPNAME";
    public static long CACHEEXPIRATION = 3600;


    //KYC DOCUMENTS
    public static String PARAM_GSTIN_NO = "gstin";
    /**
     * Several repeat earlier keys: PARAM_GSTIN_NO equals GSTIN, PARAM_AADHAAR_NUMBER equals
     * AADHAAR_NUMBER, and PARAM_PANCOPY, PARAM_PROFILE and PARAM_PANCARD_NO match PANCOPY,
     * PROFILEIMAGE and PANCARD_NO. The Aadhaar copy is split into front and back keys here, while
     * AADHAARCOPY earlier is a single aadhaarcopy key.
     */
    public static String PARAM_AADHAAR_NUMBER = "aadhaarnumber";
    public static String PARAM_AADHAAR_FRONT = "aadhaarcopyfront";
    public static String PARAM_AADHAAR_BACK = "aadhaarcopyback";
    public static String PARAM_PROFILE = "profileimage";
    public static String PARAM_SHOP = "shopimage";
    public static String PARAM_PANCOPY = "pancopy";
    public static String PARAM_PANCARD_NO = "pancard";
    public static String PARAM_GSTFILE = "gstfile";

    public static String PARAM_PASSPORT = "passportphoto";
    public static String PARAM_BANKPASSBOOK = "bankpassbook";
    public static String VOTERID_NUMBER = "voteridnumber";

    public static String ACNUMBER = "acnumber";
    /**
     * IFSC_CODE shares ifsc with CL_IFSC, ACIFSC and INTENT_IFSC, while ACNUMBER is acnumber and
     * ACNO below is acno, two distinct keys.
     */
    public static String IFSC_CODE = "ifsc";

    //KYC
    public static String KYC_VERIFY_MOBILENUMBER_SENDOTP = BASE_URL+"/kycverifymobilenumbersendotp";
    public static String KYC_VERIFY_MOBILENUMBER_VERIFYOTP = BASE_URL+"/kycverifymobilenumberverifyotp";
    public static String KYC_VERIFY_EMAIL_SENDOTP = BASE_URL+"/kycverifyemailsendotp";
    public static String KYC_VERIFY_EMAIL_VERIFYOTP = BASE_URL+"/kycverifyemailverifyotp";
    public static String KYC_VERIFY_AADHAAR_SENDOTP = BASE_URL+"/kycverifyaadhaarsendotp";
    public static String KYC_VERIFY_AADHAAR_VERIFYOTP = BASE_URL+"/kycverifyaadhaarverifyotp";
    public static String KYC_VERIFY_PAN = BASE_URL+"/kycverifypan";
    public static String KYC_VERIFY_GST = BASE_URL+"/kycverifygst";
    public static String KYC_VERIFY_BANKAC = BASE_URL+"/kycverifybankac";
    public static String KYC_VERIFY_VOTERID = BASE_URL+"/kycverifyvoterid";

    //CLARE
    public static BalUpdateListener BALUPDATELISTENER_MONEY_CLARE = null ;
    /**
     * Starts null and is independent of the other transaction and balance slots.
     */
    public static TransactionsListener TRANSACTIONS_LISTENER_CLARE = null;
    /**
     * Root IMG_URL + /ws/dmt for the group that follows. BALANCE_URL in it ends in getBalance
     * under this root, which is a different endpoint from GET_BALANCE_URL's BASE_URL +
     * /getbalance.
     */
    public static String CLAREBASE_URL = IMG_URL+"/ws/dmt";
    public static String GETBEN_URL = CLAREBASE_URL+"/getbeneficiaries";
    public static String ADDBEN_URL = CLAREBASE_URL+"/addbeneficiary";
    public static String VERIFY_BANK_AC = CLAREBASE_URL+"/verifybankaccount";
    public static String VERIFY_UPI_AC = CLAREBASE_URL+"/verifyupi";
    public static String BALANCE_URL = CLAREBASE_URL+"/getBalance";
    public static String GET_TRANSACTION_URL = CLAREBASE_URL+"/gettransactions";
    public static String DELETE_BEN_URL = CLAREBASE_URL+"/deletebeneficiary";
    public static String INITIATEIMPS_URL = CLAREBASE_URL+"/initiateimps";
    public static String BANK_DETAILSPAYOUTS_URL = CLAREBASE_URL+"/bank_detailspayouts";
    public static String TRANSFERER = "transferer";
    public static String BID = "bid";

    /**
     * ACNAME, CL_IFSC and ACNO repeat the intent keys acname, ifsc and acno, and BENEMOBILE is
     * benemobile while BENMOBILE is benMobile.
     */
    public static String ACNAME = "acname";
    public static String BENEMOBILE = "benemobile";
    public static String ACNO = "acno";
    public static String CL_IFSC = "ifsc";

    public static String UPIHANDLE = "upihandle";
    /**
     * LATLONG is a single key for both coordinates, while PARAM_LATITUDE and PARAM_LONGITUDE later
     * send them under two separate keys.
     */
    public static String LATLONG = "latlong";
    public static String IDPROOFTYPE = "idprooftype";
    public static String IDPROOFNUMBER = "idproofnumber";
    public static String BANKACCOUNT_NO = "bankAccountNo";
    public static String BANKIFSC = "bankIfsc";

    public static boolean BAL_LOAD = true;

    //AEPS
    //CONST DATA
    public static String DOMAIN_AEPS = "www.paydesk.example";
    public static String SHA_256 ="";


   public static String UPIDATA = "upidata";
   public static String ACCOUNTNO = "accountno";
   public static String BENEID = "beneid";
   public static String MODE = "mode";

   //settlement
    public static String MORE_SETTLEMENT = "Settlement";
    /**
     * Three settlement families sit on BASE_URL: the unprefixed one, EKO_ and SPRINT_. The
     * unprefixed family is the only one with a delete endpoint, and SPRINT_ alone adds a document
     * upload. All three have add, get and do endpoints.
     */
    public static String ADD_SETTLEMENT_ACCOUNT_URL = BASE_URL+"/addsettlementaccount";
    public static String GET_SETTLEMENT_ACCOUNTS_URL = BASE_URL+"/getsettlementaccounts";
    public static String DO_SETTLEMENT_URL = BASE_URL+"/dosettlement";
    public static String DELETE_SETTLEMENT_ACCOUNT_URL = BASE_URL+"/deletesettlementaccount";

    public static String EKO_ADD_SETTLEMENT_ACCOUNT_URL = BASE_URL+"/eko_addsettlementaccount";
    public static String EKO_GET_SETTLEMENT_ACCOUNTS_URL = BASE_URL+"/eko_getsettlementaccounts";
    public static String EKO_DO_SETTLEMENT_URL = BASE_URL+"/eko_dosettlement";


    //iPay KYC  V2 URL
    public static String IPAYKYC_V2 = IMG_URL+"/ws/ipaykycv2/initiate";
    /**
     * VALIDATE is a bare name, but it holds the validate endpoint under the same /ws/ipaykycv2
     * root as IPAYKYC_V2, whose segment is initiate.
     */
    public static String VALIDATE = IMG_URL+"/ws/ipaykycv2/validate";

    /**
     * Differs only by case from IPAY_INTENT_OTPREFERENCE (otpReference) and OTPREFERENCE
     * (otpreference); these are three distinct keys.
     */
    public static String OTPREFERENCEID = "otpReferenceID";

    //PINCODE
    public static PinListener MPIN = null;
    
    public static String HASH = "hash";
    public static String RESETPIN_URL  = BASE_URL+"/resetpin";
    public static String RESETPINVERIFY_URL = BASE_URL+"/resetpinverify";
    public static String VERIFYPIN_URL = BASE_URL+"/verifypin";

    //EKO KYC
    public static String PLEASE_KYC = "Please wait KYC Checking..";
    /**
     * Root IMG_URL + /ws/ekokyc; REQUEST_OTP and VERIFYUSER append their segments to it.
     */
    public static String EKO_KYC_URL = IMG_URL+"/ws/ekokyc";
    public static String REQUEST_OTP = EKO_KYC_URL+"/RequestOTP";
    public static String VERIFYUSER = EKO_KYC_URL+"/VerifyUser";

    //PRINT
    public static String TYPE_PDF = "?type=pdf";

     //TXNID,TRANID,UNIQUEREFID
    public static String BANK_CODE = "bank_code";
    /**
     * TXNID is txnid and TRANID is tranid, the same text as RBL_INTENT_TRANSID. INTENT_T_ID (tid)
     * and INTENT_TXN (txn) are different keys again.
     */
    public static String TXNID = "txnid";
    public static String TRANID = "tranid";
    public static String UNIQUEREFID = "uniqueRefId";
    public static String STATUS = "status";

    /**
     * Both end with a slash, so an identifier appended directly becomes the last path segment.
     * TYPE_PDF begins with ?, so appending it fits only a URL that has no query string yet.
     */
    public static String PRINT_AEPS_INVOICE_URL = IMG_URL+"/Public/InvoiceAEPS/";
    public static String PRINT_INVOICE_URL = IMG_URL+"/Public/Invoice/";

    //upi
    public static String GENERATE_ORORDER_UPI_V9_URL = BASE_URL+"/generatororderupinative_v9";
    //phone pe
    public static String GENERATE_ORORDER_PHONE_PE_URL = BASE_URL+"/generatororderphonepe";
    public static String GENERATE_PHONE_PE_QRCODE_URL = BASE_URL +"/generatemyqr_phonepe";
    public static String TARGETAPP  = "targetapp";
    public static String PAYMENTTYPE  = "paymenttype";

    //matm
    public static String PAY_SPRINT_DATA = BASE_URL+"/getpaysprintdata";
    public static String PAY_SPRINT_CHECk_ON_BOARDING= BASE_URL+"/checkpaysprintonboardingstatus";
    //matm
    public static String INITIATE_PAY_SPRINT_MATM_URL = BASE_URL+"/initiatepaysprintmatmtxn";
    /**
     * Three-letter codes held in non-final fields. Unlike the final *_OP constants above, they
     * cannot be switch case labels.
     */
    public static String CASH_WITHDRAWAL = "WAP";
    public static String BALANCE_ENQUIRY = "BAP";

    /**
     * camelCase keys. PARAM_AMOUNT holds amount, the same text as AMOUNT and RBL_INTENT_AMT.
     */
    public static String PARAM_OPCODE = "opcode";
    public static String PARAM_PIPE = "pipe";
    public static String PARAM_PARTNERID = "partnerId";
    public static String PARAM_APIKEY = "apiKey";
    public static String PARAM_MERCHANTCODE = "merchantCode";
    public static String PARAM_TRANSACTIONTYPE = "transactionType";
    public static String PARAM_AMOUNT = "amount";
    public static String PARAM_REMARKS = "remarks";
    public static String PARAM_MOBILENUMBER = "mobileNumber";
    public static String PARAM_REFERENCENUMBER = "referenceNumber";
    public static String PARAM_LATITUDE = "latitude";
    public static String PARAM_LONGITUDE = "longitude";
    public static String PARAM_SUBMERCHANTID = "subMerchantId";
    public static String PARAM_DEVICEMANUFACTURERID = "deviceManufacturerId";
    public static String AEPS_REPORT = BASE_URL+"/getaeptxns";
    public static String MATM_REPORT = BASE_URL+"/getmatmtxns";

    //new settlement
    public static String ACIFSC = "ifsc";
    public static String ACCOUNTNAME = "acname";
    public static String ACCOUNTTYPE = "accounttype";
    public static String BENE_ID = "bene_id";

    //paysprint
    public static String PASSBOOKIMAGE = "passbookimage";
    public static String DOCTYPE = "doctype";
    public static String DOC1IMAGE = "doc1image";
    public static String DOC2IMAGE = "doc2image";

    /**
     * SPRINT_BANKS holds a plain word, not a URL, while the SPRINT_ fields after it are BASE_URL
     * endpoints.
     */
    public static String SPRINT_BANKS = "paysprint";
    public static String SPRINT_BANKS_AEPS_DYNAMIC_URL = BASE_URL+"/getbanksaepsdynamic";
    public static String SPRINT_ADD_SETTLEMENT_ACCOUNT_URL = BASE_URL+"/paysprint_addsettlementaccount";
    public static String SPRINT_GET_SETTLEMENT_ACCOUNTS_URL = BASE_URL+"/paysprint_getsettlementaccounts";
    public static String SPRINT_DO_SETTLEMENT_URL = BASE_URL+"/paysprint_dosettlement";
    public static String SPRINT_UPLOA_DDOCUMENT_URL = BASE_URL+"/paysprint_uploaddocument";


    /*DMR6 url*/
    public static String DMR6_BASE_URL = "https://www.paydesk.example/";
    public static String DMR6_MEIN_URL = "ws/dmr6/";

    /**
     * Each ws/dmr6/ endpoint here has an IPAY_ counterpart with the same final segment.
     * DMR6_GET_HISTORY_URL even ends in gethistoryipaydmr, so only the service segment tells it
     * apart from IPAY_GET_HISTORY_URL.
     */
    public static final String DMR6_REMITTER_DETAILS_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"remitter_details";
    public static final String DMR6_REMITTER_RESENDOTP_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"remitter";
    public static final String DMR6_REMITTER_VALIDATE_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"remitter_validate";
    public static final String DMR6_BANK_DETAILS_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"bank_details";
    public static final String DMR6_GET_IFSC_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"getifsc";
    public static final String DMR6_GET_HISTORY_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"gethistoryipaydmr";
    public static final String DMR6_BENEFICIARY_REGISTER_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"beneficiary_register";
    public static final String DMR6_BENEFICIARY_RESEND_OTP_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"beneficiary_resend_otp";
    public static final String DMR6_BENEFICIARY_REGISTER_VALIDATE_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"beneficiary_register_validate";
    public static final String DMR6_BENEFICIARY_REMOVE_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"beneficiary_remove";
    public static final String DMR6_BENEFICIARY_REMOVE_VALIDATE_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"beneficiary_remove_validate";
    public static final String DMR6_SEND_REFUND_OTP_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"sendrefundotp";
    public static final String DMR6_VERIFY_REFUND_OTP_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"verifyrefundotp";
    public static final String DMR6_GET_REMITTERRRANSFERLIMIT_URL= DMR6_BASE_URL+DMR6_MEIN_URL+"getremitterrransferlimit";
    /**
     * These two take IPAY_MEIN_URL, not DMR6_MEIN_URL, so they resolve to ws/mobile/v5/Recharge
     * and ws/mobile/v5/rechargeipay. That is the same text as IPAY_RECHARGE_URL and
     * IPAY_RECHARGE_IPAY_URL, and they are fixed from IPAY_MEIN_URL and DMR6_BASE_URL at class
     * initialization.
     */
    public static final String DMR6_RECHARGE_URL= DMR6_BASE_URL+IPAY_MEIN_URL+"Recharge";
    public static final String DMR6_RECHARGE_IPAY_URL= DMR6_BASE_URL+IPAY_MEIN_URL+"rechargeipay";
    /**
     * The key referralcode, separate from the REFERRAL URL prefix near the top of the class.
     */
    public static String REFERRALCODE = "referralcode";
}
