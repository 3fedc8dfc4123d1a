/*
 * Stands in for the sign-in services the app calls (see StubServer), on the accounts of users.json
 * (ContentStore.account: "email", "password", "refresh_token", id token "claims"):
 * - Auth0 (auth.example, on the TLS side): the web log-in's page at authorize, whose form posts to
 *   u/login (a wrong password: the page again with its error; the right one: a redirect to the
 *   app's redirect_uri with a code), the authorization-code grant at oauth/token (PKCE checked)
 *   and the password-realm grant of realm "token-exchange" (the SSO->Auth0 migration: the user's
 *   email and SSO token), both answered with the user's token, refresh token and an RS256 ID token
 *   (issuer this host, audience the client id, the log-in's nonce) whose key .well-known/jwks.json
 *   serves. Other grants (the refresh token's) are StubServer's.
 * - the older SSO (login.sso.example): token renewal, device registration, sign-up (a new account
 *   beside users.json's), password reset and social registration.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

final class SignIn {

    private static final String KEY_ID = "stub-signing-key";
    private static final String TOKEN_EXCHANGE = "token-exchange";
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    private final ContentStore store;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    /** Authorization code -> the log-in it was given for (the authorize parameters and the user's token). */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();

    SignIn(ContentStore store) throws GeneralSecurityException {
        this.store = store;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    /** The answer to a sign-in request, or null when the request is none of these. */
    Res route(Req r) {
        String p = r.path;
        boolean post = r.method.equals("POST");
        if (p.equals("authorize")) {
            return page(first(r.query), null);
        }
        if (p.equals("u/login") && post) {
            return logIn(first(StubServer.parseQuery(r.body)));
        }
        if (p.equals(".well-known/jwks.json")) {
            return Res.json(jwks());
        }
        if (p.equals("oauth/token") && post) {
            return grant(r.json(), "https://" + r.header("Host") + "/");
        }
        // the SSO's account calls
        if (p.equals("api/api/v2/renewtoken") || p.equals("api/api/v3/connectregistration")) {
            String token = bearer(r);
            JsonObject account = store.account(token);
            return account == null ? error(401, "Invalid token") : Res.json(ssoToken(token, account));
        }
        if (p.equals("api/api/v2/device/register") && post) {
            if (store.account(bearer(r)) == null) {
                return error(401, "Invalid token");
            }
            JsonObject registered = new JsonObject();
            registered.addProperty("status", 200);
            registered.addProperty("message", "Device registered");
            return new Res(201, registered.toString());
        }
        if (p.equals("api/api/v2/signup") && post) {
            return signUp(r.json());
        }
        if (p.equals("api/api/v2/profile/forgot_password") && post) {
            String email = ContentStore.str(r.json(), "email");
            if (email == null || !store.userExists(email)) {
                return error(404, "User not found");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("status", 200);
            sent.addProperty("message", "Password reset email sent to " + email);
            return Res.json(sent);
        }
        return null;
    }

    // ---------------------------------------------------------------- Auth0's web log-in

    /** The log-in page: the authorize parameters carried in the form, the error of a failed try. */
    private static Res page(Map<String, String> params, String error) {
        if (!"code".equals(params.get("response_type")) || params.get("redirect_uri") == null
                || params.get("code_challenge") == null) {
            return new Res(400, "<html><body><h1>Invalid request</h1><p>response_type code, redirect_uri and"
                    + " code_challenge are required.</p></body></html>", "text/html; charset=utf-8", null);
        }
        StringBuilder html = new StringBuilder("<html><head><title>Log in</title></head><body><h1>Log in</h1>"
                + "<p>Log in to continue to the app.</p>");
        if (error != null) {
            html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"/u/login\">");
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("email") && !e.getKey().equals("password")) {
                html.append("<input type=\"hidden\" name=\"").append(escape(e.getKey())).append("\" value=\"")
                        .append(escape(e.getValue())).append("\">");
            }
        }
        html.append("<input type=\"email\" name=\"email\" value=\"").append(escape(params.getOrDefault("email", "")))
                .append("\"><input type=\"password\" name=\"password\" value=\"\">")
                .append("<button type=\"submit\">Continue</button></form></body></html>");
        return new Res(200, html.toString(), "text/html; charset=utf-8", null);
    }

    /** The form's post: the right email and password redirect to the app with a code and the state. */
    private Res logIn(Map<String, String> form) {
        JsonObject signedIn = store.signIn(form.getOrDefault("email", ""), form.getOrDefault("password", ""));
        if (signedIn == null) {
            return page(form, "Wrong email or password.");
        }
        form.put("token", signedIn.get("token").getAsString());
        String code = randomString();
        codes.put(code, form);
        String state = form.get("state");
        String redirect = form.get("redirect_uri") + "?code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        return new Res(302, "", "text/html; charset=utf-8", redirect);
    }

    /** oauth/token: the authorization-code and token-exchange grants; null for another grant. */
    private Res grant(JsonObject request, String issuer) {
        String type = ContentStore.str(request, "grant_type");
        String clientId = ContentStore.str(request, "client_id");
        if ("authorization_code".equals(type)) {
            Map<String, String> logIn = codes.remove(String.valueOf(ContentStore.str(request, "code")));
            String verifier = ContentStore.str(request, "code_verifier");
            if (logIn == null || verifier == null || !logIn.get("code_challenge").equals(challenge(verifier))
                    || !logIn.get("redirect_uri").equals(ContentStore.str(request, "redirect_uri"))
                    || !logIn.get("client_id").equals(clientId)) {
                return oauthError("invalid_grant", "Invalid authorization code");
            }
            return Res.json(credentials(logIn.get("token"), clientId, logIn.get("nonce"), logIn.get("scope"), issuer));
        }
        if ("http://auth0.com/oauth/grant-type/password-realm".equals(type)
                && TOKEN_EXCHANGE.equals(ContentStore.str(request, "realm"))) {
            String token = ContentStore.str(request, "password");
            JsonObject account = store.account(token);
            String email = ContentStore.str(account, "email");
            if (email == null || !email.equalsIgnoreCase(ContentStore.str(request, "username"))) {
                return oauthError("invalid_grant", "Wrong email or password.");
            }
            return Res.json(credentials(token, clientId, null, ContentStore.str(request, "scope"), issuer));
        }
        return null;
    }

    /**
     * The user's credentials: its token as the access token, its refresh token (one is issued
     * when users.json gives none) and an ID token of its claims.
     */
    private JsonObject credentials(String token, String clientId, String nonce, String scope, String issuer) {
        JsonObject account = store.account(token);
        synchronized (store) {
            if (ContentStore.str(account, "refresh_token") == null) {
                account.addProperty("refresh_token", "refresh-" + token);
            }
        }
        JsonObject claims = ContentStore.obj(account, "claims");
        claims = claims == null ? new JsonObject() : claims.deepCopy();
        if (!claims.has("sub")) {
            claims.addProperty("sub", "auth0|" + token);
        }
        if (!claims.has("email")) {
            claims.addProperty("email", ContentStore.str(account, "email"));
        }
        long now = System.currentTimeMillis() / 1000;
        claims.addProperty("iss", issuer);
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 36000);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", ContentStore.str(account, "refresh_token"));
        o.addProperty("id_token", sign(claims));
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 86400);
        o.addProperty("scope", scope);
        return o;
    }

    private String sign(JsonObject claims) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        header.addProperty("kid", KEY_ID);
        String content = B64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(keys.getPrivate());
            rsa.update(content.getBytes(StandardCharsets.US_ASCII));
            return content + "." + B64.encodeToString(rsa.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key the ID tokens are signed with, as a JSON Web Key Set. */
    private JsonObject jwks() {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("use", "sig");
        jwk.addProperty("alg", "RS256");
        jwk.addProperty("kid", KEY_ID);
        jwk.addProperty("n", unsigned(key.getModulus()));
        jwk.addProperty("e", unsigned(key.getPublicExponent()));
        JsonArray list = new JsonArray();
        list.add(jwk);
        JsonObject set = new JsonObject();
        set.add("keys", list);
        return set;
    }

    private static String unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        int skip = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        return B64.encodeToString(java.util.Arrays.copyOfRange(bytes, skip, bytes.length));
    }

    /** PKCE's S256: the code challenge of a verifier. */
    private static String challenge(String verifier) {
        try {
            return B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Res oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Res(403, o.toString());
    }

    // ---------------------------------------------------------------- the SSO

    /** A new account for an email that has none: its token and profile, as the sign-in answers. */
    private Res signUp(JsonObject request) {
        String email = ContentStore.str(request, "username");
        String password = ContentStore.str(request, "password");
        if (email == null || password == null) {
            return error(400, "Email and password are required");
        }
        if (store.userExists(email)) {
            return error(409, "User already exists");
        }
        String token = "token-" + UUID.randomUUID();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", "auth0|" + token);
        claims.addProperty("email", email);
        claims.addProperty("first_name", ContentStore.str(request, "first_name"));
        claims.addProperty("last_name", ContentStore.str(request, "last_name"));
        JsonObject account = new JsonObject();
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.add("claims", claims);
        store.addAccount(token, account);
        return Res.json(ssoToken(token, account));
    }

    /** The SSO's token answer: the token (the account's key), its expiry and the profile. */
    private static JsonObject ssoToken(String token, JsonObject account) {
        JsonObject claims = ContentStore.obj(account, "claims");
        JsonObject profile = new JsonObject();
        profile.addProperty("email", ContentStore.str(account, "email"));
        profile.addProperty("first_name", ContentStore.str(claims, "first_name"));
        profile.addProperty("last_name", ContentStore.str(claims, "last_name"));
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("token", token);
        o.addProperty("expiry", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        o.add("profile", profile);
        return o;
    }

    private static Res error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        o.addProperty("status", status);
        return new Res(status, o.toString());
    }

    // ---------------------------------------------------------------- helpers

    private static String bearer(Req r) {
        String auth = r.header("Authorization");
        return auth == null ? null : auth.replaceFirst("^Bearer ", "").trim();
    }

    private static Map<String, String> first(Map<String, List<String>> values) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        values.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
        return out;
    }

    private String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return B64.encodeToString(bytes);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
