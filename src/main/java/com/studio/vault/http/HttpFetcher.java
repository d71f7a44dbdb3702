/*
 * Performs a blocking HTTP GET on a URL string and returns the response body as text. fetchUrl
 * opens the connection and passes its input stream to readStream, which joins the body's lines.
 * Any exception is printed and makes the result null, and the connection and stream are closed in
 * every case.
 */
package com.studio.vault.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher {

    public String fetchUrl(String targetUrl) {
        InputStream is = null;
        HttpURLConnection connection = null;
        String response = null;
        try {
            URL url = new URL(targetUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            is = connection.getInputStream();
            // readStream drops the line separators, so a body of "a\nb" comes back as "ab".
            response = readStream(is);
            Log.d("response", response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (connection != null) {
                    // Runs whether the read succeeded or threw, so the connection is released on
                    // every path.
                    connection.disconnect();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null when the URL is malformed, the connection fails or reading the body throws.
        return response;
    }

    private String readStream(InputStream in) throws Exception {
        // available() only sets the starting capacity, and the builder grows past it as lines
        // arrive.
        StringBuilder sb = new StringBuilder(in.available());
        BufferedReader bReader = null;
        String line;
        try {
            bReader = new BufferedReader(new InputStreamReader(in));

            while ((line = bReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            // Passed on, so a body cut off by a failed read is not returned as complete.
            throw e;
        } finally {
            try {
                if (bReader != null) {
                    bReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
