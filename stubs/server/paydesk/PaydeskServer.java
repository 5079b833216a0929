/*
 * Stand-in for the app's back end (https://www.paydesk.example), which cannot be had. A JDK-only
 * HTTP server on 127.0.0.1 that answers the app's form posts in the JSON its parsers read, worked
 * out from the data held below: users, tokens, wallets, operators, orders and beneficiaries.
 * The app reaches it when the system property paydesk.server holds url().
 */
package paydesk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaydeskServer {
    static final String B = "/ws/mobile/v5", DMT = "/ws/dmt";
    static final BigDecimal HUNDRED = new BigDecimal(100);

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Live API tokens and the user each belongs to. */
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** Provider type name and whether it asks for the transaction PIN. */
    public final Map<String, Boolean> providerTypes = new LinkedHashMap<>();
    /** Each operator: id, name, code, providertype. */
    public final List<Map<String, String>> operators = new ArrayList<>();
    public final Map<String, String> offers = new LinkedHashMap<>();
    /** Banner image paths, served by this server under /images/. */
    public final List<String> banners = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Replies already given, by user and reqid, so a resent recharge or transfer is not paid twice. */
    public final Map<String, Object> done = new HashMap<>();
    public String chargeOp = "501", validationmessage = "Enter an amount from 100 to 25000", transfermodes = "IMPS,NEFT";
    public BigDecimal minamt = new BigDecimal(100), maxamt = new BigDecimal(25000),
            transferPendingAbove = new BigDecimal(10000), rechargePendingAbove = new BigDecimal(2000);
    int serial = 1000;
    HttpServer http;

    /** An add-money order: created once, credited to its wallet once. */
    public static class Order {
        public final String id, user, type;
        public final BigDecimal amount;
        public boolean settled;

        Order(String id, String user, String type, BigDecimal amount) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.amount = amount;
        }
    }

    public PaydeskServer() {
        User demo = new User("demo123", "5000.00");
        demo.dmrbalance = new BigDecimal("2000.00");
        demo.pin = "1234";
        profile(demo, "Demo Store", "Asha", "Rao", "asha@paydesk.example", "Vendor", "mrobo,yesbankdm");
        demo.flags("true", "separatedmrbalance", "enabledth", "enablepostpaid", "enableelectricity", "enablegas",
                "enablewaterbill", "enabledatacard", "enablebroadband", "enablelandline", "enableinsurance",
                "enabledthconnection", "enablefastag", "enableloan", "enableupinative", "enablepgmain",
                "enablepgdmr", "allowrequestpayment", "enableclareimps", "enablepg");
        User.Remitter r = new User.Remitter("25000.00");
        r.beneficiaries.put("B1", bene("Ravi Kumar", "001234567890", "SBIN0000001", "9876500001", "State Bank of India"));
        r.beneficiaries.put("B2", bene("Meena Shah", "009876543210", "HDFC0000002", "9876500002", "HDFC Bank"));
        demo.remitters.put("9876543210", r);
        users.put("demo", demo);

        User otpuser = new User("otp123", "1000.00");
        otpuser.otp = "4321";
        otpuser.pin = "1234";
        profile(otpuser, "Demo Store", "Asha", "Rao", "asha@paydesk.example", "Dealer", "mrobo");
        otpuser.flags("true", "enabledth", "enableelectricity");
        users.put("otpuser", otpuser);

        settings.putAll(map("supportcontact", "+91 90000 00000", "enablepin", "true", "mrobo", "UPI",
                "desc_mrobo", "Any UPI app", "yesbankdm", "UPI (Yes Bank)", "desc_yesbankdm", "Yes Bank UPI"));
        for (String t : ("Prepaid DTH+ Postpaid Electricity+ Data_Card Gas Water_Bill Broadband Landline Banking+"
                + " DTH_CONNECTION+ Insurance_Payment_API Utilities Loan_Repayment FASTag").split(" "))
            providerTypes.put(t.replace('_', ' ').replace("+", ""), t.endsWith("+"));
        String[] ops = {"Airtel", "AT", "Prepaid", "Jio", "JO", "Prepaid", "Tata Play", "TP", "DTH", "Dish TV", "DT", "DTH",
                "Airtel Postpaid", "AP", "Postpaid", "BSES Rajdhani", "BR", "Electricity", "Tata Power", "TE", "Electricity",
                "JioFi", "JF", "Data Card", "Airtel 4G Dongle", "AD", "Data Card", "Indane Gas", "IG", "Gas",
                "Delhi Jal Board", "DJ", "Water Bill", "ACT Fibernet", "AF", "Broadband", "BSNL Landline", "BL", "Landline",
                "Tata Play New Connection", "TN", "DTH CONNECTION", "LIC", "LI", "Insurance Payment API",
                "Municipal Corporation", "MC", "Utilities", "Bajaj Finance", "BF", "Loan Repayment", "ICICI FASTag", "IF", "FASTag"};
        for (int i = 0; i < ops.length; i += 3)
            operators.add(map("id", String.valueOf(i / 3 + 1), "name", ops[i], "code", ops[i + 1], "providertype", ops[i + 2]));
        offers.putAll(map("enableoffers", "true", "title", "Festive cashback", "content", "<p>Get 2% cashback on DTH recharges</p>"));
        banners.add("/images/banner1.png");
        banners.add("/images/banner2.png");
    }

    static void profile(User u, String outlet, String first, String last, String email, String role, String upi) {
        u.fields.putAll(map("outletname", outlet, "firstname", first, "lastname", last, "email", email, "role", role,
                "upinativeapi", upi, "kycstatus", "PENDING", "iconpath", "/images/operators/",
                "referraltitle", "Refer and earn", "referalcode", "DEMO42", "referralmessage", "Join me on Renlerel",
                "referralsteps", json(List.of("Share your code", "Your friend signs up", "You both get a reward")),
                "referralnotes", json(List.of("Reward after the first recharge", "One reward per friend"))));
        u.switches.put("enableutilities", true);
        u.notices.add(map("message", "Welcome to Renlerel", "type", "info"));
        u.lastrecharge = map("providername", "Airtel", "mn", "9876543210", "amt", "199",
                "timestamp", "2026-12-01T10:15:00", "status", "SUCCESS");
        u.parents.add(map("name", "Kiran Distributors", "mobile", "9000000001", "role", "Distributor"));
    }

    static Map<String, String> bene(String acname, String acno, String ifsc, String mobile, String bank) {
        return map("acname", acname, "acno", acno, "ifsc", ifsc, "benemobile", mobile, "bank", bank);
    }

    public static PaydeskServer start(int port) throws IOException {
        PaydeskServer s = new PaydeskServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        String host = ex.getRequestHeaders().getFirst("Host");
        byte[] out;
        try {
            synchronized (this) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                p.putAll(form(body));
                Object reply = route(path, p, body, host == null ? url() : "http://" + host);
                if (reply instanceof byte[] bytes) {
                    out = bytes;
                    type = "image/png";
                } else if (reply instanceof String html) {
                    out = html.getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = reply == null ? null : json(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            int code = out == null ? 404 : 200;
            if (out == null) {
                out = "Not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** The reply for a path: a Map (sent as JSON), HTML text, PNG bytes, or null for 404. */
    Object route(String path, Map<String, String> p, String body, String host) throws IOException {
        User u = user(p.get("apiToken"));
        if (path.startsWith("/images/") && path.endsWith(".png")) return png(path);
        switch (path) {
            case B + "/login":
            case B + "/loginOTP":
                User l = users.get(p.get("uid"));
                if (l == null || !l.password.equals(p.get("pwd"))) return failed("Invalid username or password");
                if (path.endsWith("OTP")) {
                    if (l.otp == null || !l.otp.equals(p.get("otp"))) return failed("Invalid OTP");
                } else if (l.otp != null) {
                    return loginReply(l, "LOGINOTP", "OTP sent to your mobile", null);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, p.get("uid"));
                Map<String, Object> reply = loginReply(l, "SUCCESS", "Login successful", token);
                l.fields.put("lastlogin", now());
                return reply;
            case B + "/verifytoken":
                return u == null ? failed("Session expired") : loginReply(u, "SUCCESS", "Session verified", p.get("apiToken"));
            case B + "/logout":
            case B + "/logoutalldevices":
                if (u == null) return failed("Invalid token");
                String name = tokens.remove(p.get("apiToken"));
                if (path.endsWith("devices")) tokens.values().removeIf(name::equals);
                return map("statuscode", "LOGOUT", "status", "Logged out successfully");
            case B + "/getsettings":
                return ok(new LinkedHashMap<>(settings));
            case B + "/verifypin":
                return map("valid", String.valueOf(u != null && p.getOrDefault("pin", "").equals(u.pin)));
            case "/pg/phonepe":
                Order o = orders.get(p.get("orderid"));
                return o == null ? null : "<html><body><h3>PhonePe (stand-in)</h3><p>Order " + o.id + ": Rs " + money(o.amount)
                        + " to the " + o.type + " wallet, " + (o.settled ? "paid" : "awaiting payment") + ".</p>"
                        + (o.settled ? "" : "<button onclick=\"fetch('" + B + "/upicallback',{method:'POST',body:'{&quot;orderId&quot;:&quot;"
                        + o.id + "&quot;}'}).then(r=>r.text()).then(t=>document.body.innerText=t)\">Pay</button>") + "</body></html>";
            case B + "/upicallback":
                Matcher m = Pattern.compile("\"orderId\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                o = m.find() ? orders.get(m.group(1)) : null;
                if (o == null) return failed("Unknown order");
                if (o.settled) return failed("Order " + o.id + " is already settled");
                o.settled = true;
                User payer = users.get(o.user);
                if (o.type.equals("dmr")) payer.dmrbalance = payer.dmrbalance.add(o.amount);
                else payer.balance = payer.balance.add(o.amount);
                return map("statuscode", "SUCCESS", "status", "Rs " + money(o.amount) + " added to the " + o.type + " wallet");
            case B + "/operators": case B + "/providertypes": case B + "/getofferdata": case B + "/getparents":
            case B + "/getsliderimages": case B + "/getbalance": case B + "/calculatediscount":
            case B + "/generatororderupinative_mg": case B + "/generatororderphonepe":
            case DMT + "/getBalance": case DMT + "/getbeneficiaries": case DMT + "/initiateimps":
                return u == null ? failed("Invalid token") : member(path, u, p, host);
            case B + "/recharge":
                if (u != null) return once(p, () -> recharge(u, p));
                return map("status", "FAILED", "balance", "", "mn", p.getOrDefault("mn", ""), "apirefid", "",
                        "field1", "", "remark", "Invalid token", "ec", "E100");
            default:
                return null;
        }
    }

    /** Endpoints that need a live token, for its user. */
    Object member(String path, User u, Map<String, String> p, String host) {
        switch (path) {
            case B + "/operators":
                return ok(map("data", operators));
            case B + "/providertypes":
                List<Map<String, String>> types = new ArrayList<>();
                providerTypes.forEach((k, v) -> types.add(map("name", k, "enablepincode", String.valueOf(v))));
                return ok(map("data", types));
            case B + "/getofferdata":
                return ok(new LinkedHashMap<>(offers));
            case B + "/getparents":
                return ok(map("data", u.parents));
            case B + "/getsliderimages":
                List<Map<String, String>> list = new ArrayList<>();
                for (String b : banners) list.add(map("bannerurl", host + b));
                return ok(map("data", list));
            case B + "/getbalance":
                return ok(map("balance", money(u.balance), "dmrbalance", money(u.dmrbalance)));
            case B + "/calculatediscount":
                BigDecimal amt = amount(p.get("amt"));
                if (!chargeOp.equals(p.get("op"))) return failed("Invalid operator");
                if (amt == null) return failed("Invalid amount");
                return map("statuscode", "SUCCESS", "status", "ok", "amt", money(amt), "discount", "0.00",
                        "returnonsurcharge", "0.00", "total", money(charges(amt)));
            case B + "/generatororderupinative_mg":
            case B + "/generatororderphonepe":
                boolean mg = path.endsWith("_mg");
                String type = p.getOrDefault("type", "");
                amt = amount(p.get("amt"));
                String pre = mg ? "pgupinative" : "pg";
                if (!type.equals("main") && !(type.equals("dmr") && u.fields.get("separatedmrbalance").equals("true")))
                    return failed("Invalid wallet");
                if (amt == null || amt.compareTo(new BigDecimal(u.fields.get(pre + "minamt"))) < 0
                        || amt.compareTo(new BigDecimal(u.fields.get(pre + "maxamt"))) > 0)
                    return failed("Enter an amount from " + u.fields.get(pre + "minamt") + " to " + u.fields.get(pre + "maxamt"));
                Order o = new Order("ORD" + ++serial, userName(p), type, amt);
                orders.put(o.id, o);
                return mg ? ok(map("status", "Order created", "orderid", o.id, "deeplink", "upi://pay?pa=paydesk@upi&pn=Renlerel&tr="
                        + o.id + "&am=" + money(amt) + "&cu=INR", "callback", host + B + "/upicallback"))
                        : ok(map("status", "Order created", "orderid", o.id, "url", host + "/pg/phonepe?orderid=" + o.id));
            case DMT + "/getBalance":
                User.Remitter r = u.remitters.get(p.get("transferer"));
                if (r == null) return failed("Remitter not registered");
                return ok(map("remitter", p.get("transferer"), "limit", money(r.limit), "minamt", minamt.toPlainString(),
                        "maxamt", maxamt.toPlainString(), "validationmessage", validationmessage, "transfermodes", transfermodes));
            case DMT + "/getbeneficiaries":
                r = u.remitters.get(p.get("transferer"));
                if (r == null) return failed("Remitter not registered");
                List<Map<String, String>> data = new ArrayList<>();
                r.beneficiaries.forEach((bid, b) -> {
                    Map<String, String> row = map("bid", bid);
                    row.putAll(b);
                    data.add(row);
                });
                return ok(map("data", data));
            default:
                return once(p, () -> transfer(u, p));
        }
    }

    Map<String, Object> recharge(User u, Map<String, String> p) {
        Map<String, String> op = null;
        for (Map<String, String> o : operators)
            if (o.get("id").equals(p.get("op")) || o.get("code").equalsIgnoreCase(p.getOrDefault("op", ""))) op = o;
        BigDecimal amt = amount(p.get("amt"));
        String status = "FAILED", ec = "", remark, ref = "";
        if (!pinOk(u, p, op == null ? null : op.get("providertype"))) {
            status = "INVALID";
            ec = "E105";
            remark = "Invalid PIN";
        } else if (op == null) {
            ec = "E102";
            remark = "Invalid operator";
        } else if (amt == null) {
            ec = "E103";
            remark = "Invalid amount";
        } else if (amt.compareTo(u.balance) > 0) {
            ec = "E101";
            remark = "Insufficient balance";
        } else {
            u.balance = u.balance.subtract(amt);
            status = amt.compareTo(rechargePendingAbove) > 0 ? "PENDING" : "SUCCESS";
            remark = status.equals("SUCCESS") ? op.get("name") + " recharge of Rs " + money(amt) + " done" : "Recharge accepted, awaiting the operator";
            ref = "OP" + ++serial;
            u.bump("totalsales", amt);
        }
        if (op != null && !status.equals("INVALID")) {
            u.lastrecharge = map("providername", op.get("name"), "mn", p.getOrDefault("mn", ""), "amt",
                    amt == null ? p.getOrDefault("amt", "") : amt.toPlainString(), "timestamp", now(), "status", status);
            u.bump("total" + status.toLowerCase(), BigDecimal.ONE);
        }
        return map("status", status, "balance", money(u.balance), "mn", p.getOrDefault("mn", ""), "apirefid", ref,
                "field1", "TXN" + ++serial, "remark", remark, "ec", ec);
    }

    Map<String, Object> transfer(User u, Map<String, String> p) {
        User.Remitter r = u.remitters.get(p.get("transferer"));
        Map<String, String> b = r == null ? null : r.beneficiaries.get(p.get("bid"));
        BigDecimal amt = amount(p.get("amount"));
        boolean dmr = u.fields.get("separatedmrbalance").equals("true");
        if (!pinOk(u, p, "Banking")) return failed("Invalid PIN");
        if (r == null) return failed("Remitter not registered");
        if (b == null) return failed("Unknown beneficiary");
        if (!List.of(transfermodes.split(",")).contains(p.getOrDefault("type", ""))) return failed("Transfer mode not available");
        if (amt == null || amt.compareTo(minamt) < 0 || amt.compareTo(maxamt) > 0) return failed(validationmessage);
        if (amt.compareTo(r.limit) > 0) return failed("Remitter limit left: Rs " + money(r.limit));
        BigDecimal total = amt.add(charges(amt));
        if (total.compareTo(dmr ? u.dmrbalance : u.balance) > 0) return failed("Insufficient balance");
        if (dmr) u.dmrbalance = u.dmrbalance.subtract(total);
        else u.balance = u.balance.subtract(total);
        r.limit = r.limit.subtract(amt);
        boolean pending = amt.compareTo(transferPendingAbove) > 0;
        return map("statuscode", pending ? "PENDING" : "00", "status", p.get("type") + " of Rs " + money(amt) + " to "
                + b.get("acname") + (pending ? " accepted" : " done") + ", ref DMT" + ++serial);
    }

    /** A recharge or transfer resent with the same reqid gets the first reply again. */
    Object once(Map<String, String> p, Supplier<Map<String, Object>> work) {
        String reqid = p.getOrDefault("reqid", "");
        return reqid.isEmpty() ? work.get() : done.computeIfAbsent(userName(p) + "/" + reqid, k -> work.get());
    }

    /** A PIN that was sent must be right; with the PIN on for the provider type it must be sent. */
    boolean pinOk(User u, Map<String, String> p, String providerType) {
        String pin = p.getOrDefault("pin", "");
        boolean needed = "true".equals(settings.get("enablepin")) && Boolean.TRUE.equals(providerTypes.get(providerType));
        return pin.isEmpty() ? !needed : pin.equals(u.pin);
    }

    Map<String, Object> loginReply(User u, String code, String status, String token) {
        Map<String, Object> m = map("statuscode", code, "status", status, "balance", money(u.balance),
                "dmrbalance", money(u.dmrbalance), "otpstatus", String.valueOf(token == null));
        m.putAll(u.fields);
        m.putAll(u.switches);
        m.put("kyc", u.kyc);
        m.put("notices", u.notices);
        m.put("lastrecharge", u.lastrecharge);
        if (token != null) m.put("apiToken", token);
        return m;
    }

    User user(String token) {
        User u = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        if (u != null) u.fields.put("lastactivity", now());
        return u;
    }

    String userName(Map<String, String> p) {
        return tokens.get(p.get("apiToken"));
    }

    /** Money-transfer charges: 1 % of the amount, at least 10. */
    static BigDecimal charges(BigDecimal amt) {
        return amt.divide(HUNDRED).max(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP);
    }

    /** A positive amount with at most two decimals, else null. */
    static BigDecimal amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            return a.signum() > 0 && a.stripTrailingZeros().scale() <= 2 ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static Map<String, Object> ok(Map<String, ?> m) {
        Map<String, Object> r = map("statuscode", "SUCCESS", "status", "ok");
        r.putAll(m);
        return r;
    }

    static Map<String, Object> failed(String status) {
        return map("statuscode", "FAILED", "status", status);
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A picture for any /images/ path, coloured from the name, so banners and icons load. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() | 0x404040);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** JSON text of a String, Boolean, Number, Map, Collection or null. */
    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof Boolean || v instanceof Number) return v.toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof Map<?, ?> m) {
            m.forEach((k, x) -> sb.append(sb.length() == 0 ? "{" : ",").append(json(String.valueOf(k))).append(':').append(json(x)));
            return sb.length() == 0 ? "{}" : sb.append('}').toString();
        }
        if (v instanceof Collection<?> c) {
            for (Object x : c) sb.append(sb.length() == 0 ? "[" : ",").append(json(x));
            return sb.length() == 0 ? "[]" : sb.append(']').toString();
        }
        sb.append('"');
        for (char ch : v.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
