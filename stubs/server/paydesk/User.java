/*
 * Part of the stand-in for the app's back end (see PaydeskServer): one account, with its secrets,
 * wallets, the strings of its login reply and its money-transfer customers. Public so tests in the
 * same JVM can adjust it.
 */
package paydesk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {
    public String password, pin;
    /** The OTP the server holds for this user; null means login needs no OTP. */
    public String otp;
    public BigDecimal balance, dmrbalance = BigDecimal.ZERO;
    /** Every string of the login reply (flags, names, counters, referral texts), by reply key. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** The login reply's JSON booleans: createpin, enableutilities and the like. */
    public final Map<String, Boolean> switches = new LinkedHashMap<>();
    public Map<String, String> kyc, lastrecharge;
    public final List<Map<String, String>> notices = new ArrayList<>();
    public final List<Map<String, String>> parents = new ArrayList<>();
    /** Money-transfer customers by mobile number. */
    public final Map<String, Remitter> remitters = new LinkedHashMap<>();

    public User(String password, String balance) {
        this.password = password;
        this.balance = new BigDecimal(balance);
        for (String k : ("enablemobile enabledth enabledatacard enablepostpaid enableelectricity enablegas"
                + " enablebroadband enableinsurance enablemoneytransferimps enabledthconnection enablebusbooking"
                + " enablelandline enablewaterbill enableloan enablefastag enablecabletv enableclubsandassociations"
                + " enablecreditcard enableeducationfees enablehealthinsurance enablehospital enablehousingsociety"
                + " enablelifeinsurance enablelpggas enablemunicipalservices enablemunicipaltaxes enablemutualfund"
                + " enablesubscriptionfees allowaddbalance allowreversebalance allowrequestpayment"
                + " allowupdatepaymentrequests enableclareimps enablemembers enabletranservedmr enableekoimps"
                + " allowcreatevendor allowcreatedealer allowcreatemdealer allowcreatesdealer enableinstantpaydmr"
                + " enablemplan enablepg enablepgmain enablepgdmr enableaeps enableekosettlement"
                + " enableaepssettlement enableupinative enablescantopay enablekyc showad showbackground"
                + " isaadharverified ispancardverified isgstinverified validateaadharandpan"
                + " showcustomermobileinelectricity showqrcode separatedmrbalance").split(" "))
            fields.put(k, "false");
        for (String k : ("lastlogin lastactivity email addunitid firstname lastname outletname dob role"
                + " backgroundimagepath iconpath aadhaarnumber pancard gstin aadhaarfilepath pancardfilepath"
                + " downlinemasterdistpackage downlinedistributorpackage downlineretailerpackage razorpay_key"
                + " razorpay_key_dmr upinativeapi kycstatus kycremark referraltitle referalcode referralmessage").split(" "))
            fields.put(k, "");
        for (String k : "saletarget totalsales remainingtarget totalsuccess totalfailed totalpending totalrefund".split(" "))
            fields.put(k, "0");
        fields.put("referralsteps", "[]");
        fields.put("referralnotes", "[]");
        fields.put("pgminamt", "10");
        fields.put("pgmaxamt", "50000");
        fields.put("pgupinativeminamt", "10");
        fields.put("pgupinativemaxamt", "50000");
        for (String k : "createpin enableutilities enablewalletrecharge enabletrafficchallan ipaydmrkycmandatory isipaykycapproved".split(" "))
            switches.put(k, false);
    }

    public void flags(String value, String... keys) {
        for (String k : keys) fields.put(k, value);
    }

    /** Adds n to a counter kept in fields, such as totalsuccess. */
    void bump(String key, BigDecimal n) {
        fields.put(key, new BigDecimal(fields.getOrDefault(key, "0")).add(n).toPlainString());
    }

    /** A money-transfer customer: what is left of the limit, and the saved bank accounts by bid. */
    public static class Remitter {
        public BigDecimal limit;
        public final Map<String, Map<String, String>> beneficiaries = new LinkedHashMap<>();

        public Remitter(String limit) {
            this.limit = new BigDecimal(limit);
        }
    }
}
