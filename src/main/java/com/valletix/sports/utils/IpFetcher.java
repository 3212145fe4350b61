/*
 * Looks up the device's public IP address by querying a fixed list of HTTP services in order.
 * fetchIp tries the service at serviceIndex and parses its reply; on any failure it calls itself
 * with the next index until one answers or the list runs out. It performs blocking network I/O on
 * the calling thread.
 */
package com.valletix.sports.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Retrieves the current external IP address.
 */
public class IpFetcher {
    /**
     * Entries 0 and 1 are parsed by cutting out the braces and reading cip, and entry 2 is parsed
     * as whole JSON and read for ip, so reordering the entries breaks the parsing.
     */
    private static String[] ipServiceUrls = {
            "http://pv.sohu.com/cityjson?ie=utf-8",
            "http://pv.sohu.com/cityjson",
            "http://ip.chinaz.com/getip.aspx"
    };

    public static String fetchIp(Context context, int serviceIndex) {
        // Ends the chain after the last service: with three URLs, index 3 returns an empty string.
        if (serviceIndex >= ipServiceUrls.length) {
            return "";
        }

        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            connection =
                    (HttpURLConnection) new URL(ipServiceUrls[serviceIndex]).openConnection();

            // A status other than 200 skips parsing and falls through to the next service.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                reader.close();
                connection.disconnect();

                // Parse value based on service index
                if (serviceIndex == 0 || serviceIndex == 1) {
                    // cip in JSON
                    String json = response.substring(
                            response.indexOf("{"),
                            response.indexOf("}") + 1
                    );
                    // If either brace is missing, substring throws and the catch moves on to the
                    // next service.
                    JSONObject jsonObj = new JSONObject(json);
                    return jsonObj.getString("cip");

                } else if (serviceIndex == 2) {
                    // ip in JSON
                    JSONObject jsonObj = new JSONObject(response.toString());
                    return jsonObj.getString("ip");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Try next service on failure
        return fetchIp(context, serviceIndex + 1);
    }
}
