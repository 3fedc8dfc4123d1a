/*
 * Renders a web address as a screen of plain Android views. load fetches it with
 * HttpURLConnection, recursing on each 3xx Location until it gets a body or a non-http link, which
 * handOver passes to an app; show then rebuilds the page from the body with regexes. Each show
 * resets url, action and fields from that page, so submit posts only what the last shown page
 * offered, whether a button or a test calls it.
 */
package com.obveren.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the device's browser (the machine has none; AppSession registers this activity for
 * VIEW http and https links). It loads the page an app opens, shows its texts and its form's fields,
 * posts the form, follows the server's redirects, and hands a redirect to another scheme (an app's
 * callback, such as Auth0's) to the activity that takes it, as a browser does.
 */
public class Browser extends Activity {
    /**
     * The backreference closes the element with its own tag name; the reluctant body with DOTALL
     * spans lines and stops at the first matching close. Group 1 is the tag name, group 2 the
     * inner markup.
     */
    private static final Pattern TEXT = Pattern.compile("<(h1|h2|p|label)[^>]*>(.*?)</\\1>", Pattern.DOTALL);
    /**
     * Only a double-quoted action is captured; a page whose form lacks one gets no fields or
     * buttons.
     */
    private static final Pattern FORM = Pattern.compile("<form[^>]*action=\"([^\"]*)\"");
    private static final Pattern INPUT = Pattern.compile("<input([^>]*)>");
    private static final Pattern BUTTON = Pattern.compile("<button[^>]*>(.*?)</button>", Pattern.DOTALL);

    private LinearLayout page;
    private String url;
    private String action;
    /** The form's fields by name: hidden ones keep their value, the others are the views on the page. */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        page.setBackgroundColor(Color.WHITE);
        setContentView(page);
        load(getIntent().getDataString(), null);
    }

    /** Fills the form's fields of these names and submits it, as a user does on the page. */
    public void submit(Map<String, String> values) {
        // A name that is absent or maps to a hidden String value throws; fields set earlier in the
        // map's order keep their new text.
        values.forEach((name, value) -> {
            if (!(fields.get(name) instanceof EditText)) {
                throw new IllegalArgumentException("No field " + name + " on " + url);
            }
            ((EditText) fields.get(name)).setText(value);
        });
        submit();
    }

    private void submit() {
        StringBuilder form = new StringBuilder();
        // Pairs follow the page's field order, joined by '&'. Example: a text field email holding
        // "a b" then a hidden state "x" gives email=a+b&state=x.
        fields.forEach((name, field) -> form.append(form.length() == 0 ? "" : "&")
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(field instanceof EditText ? ((EditText) field).getText().toString()
                        : (String) field, StandardCharsets.UTF_8)));
        load(URI.create(url).resolve(action).toString(), form.toString());
    }

    /** GETs the page (POSTs the form when given) and shows it, following redirects. */
    private void load(String address, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setInstanceFollowRedirects(false);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (status / 100 == 3 && location != null) {
                String next = URI.create(address).resolve(location).toString();
                if (next.startsWith("http")) {
                    // The next hop is a GET with no body, so a posted form is not sent again.
                    load(next, null);
                } else {
                    handOver(next);
                }
                return;
            }
            // Status 400 and up reads the error stream, which can be null when there is no body;
            // the page then shows only its address.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                show(address, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            show(address, "<h1>This page can't be reached</h1><p>" + e + "</p>");
        }
    }

    /** Opens the link in the app that takes it, and closes. */
    private void handOver(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = getPackageManager().resolveActivity(view, 0);
        if (app == null) {
            show(link, "<h1>No app opens this link</h1>");
            return;
        }
        startActivity(view.setClassName(app.activityInfo.packageName, app.activityInfo.name));
        finish();
    }

    private void show(String address, String html) {
        url = address;
        action = null;
        fields.clear();
        page.removeAllViews();
        TextView bar = new TextView(this);
        bar.setText(address);
        bar.setTextColor(Color.DKGRAY);
        page.addView(bar);
        for (Matcher m = TEXT.matcher(html); m.find(); ) {
            TextView text = new TextView(this);
            text.setText(unescape(m.group(2).replaceAll("<[^>]+>", "")));
            // group(0) is the whole element, so "error" in a class attribute or in the text colors
            // it red.
            text.setTextColor(m.group(0).contains("error") ? Color.RED : Color.BLACK);
            text.setTextSize(m.group(1).startsWith("h") ? 22 : 16);
            page.addView(text);
        }
        Matcher form = FORM.matcher(html);
        if (!form.find()) {
            return;
        }
        action = form.group(1);
        for (Matcher m = INPUT.matcher(html); m.find(); ) {
            String type = attribute(m.group(1), "type");
            String name = attribute(m.group(1), "name");
            String value = attribute(m.group(1), "value");
            if ("hidden".equals(type)) {
                // Hidden inputs keep a String and get no view; a missing value becomes empty.
                fields.put(name, value == null ? "" : unescape(value));
                continue;
            }
            EditText field = new EditText(this);
            field.setHint(name);
            field.setText(value == null ? "" : unescape(value));
            if ("password".equals(type)) {
                field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            page.addView(field);
            // A repeated name replaces the earlier entry but keeps its first place in the map;
            // both views stay on screen.
            fields.put(name, field);
        }
        for (Matcher m = BUTTON.matcher(html); m.find(); ) {
            Button button = new Button(this);
            button.setText(m.group(1));
            // Every button posts the same fields to the same action; its label is not unescaped.
            button.setOnClickListener(v -> submit());
            page.addView(button);
        }
    }

    private static String unescape(String s) {
        // &amp; goes last, so "&amp;lt;" becomes "&lt;" and not "<".
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String attribute(String attributes, String name) {
        // The \b stops a match inside a longer name: "name" does not match in username="x".
        // Single-quoted or unquoted values give null.
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
        return m.find() ? m.group(1) : null;
    }
}
