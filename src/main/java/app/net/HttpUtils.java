/*
 * Performs plain HTTP GET requests and returns the body as text. buildUrl turns a string into a
 * URL, or null if it is malformed. fetchContent opens a connection to that URL and, on a 200
 * response, hands the body stream to readStream, which joins its UTF-8 lines into one string.
 * Connection errors and non-200 codes are logged and yield an empty string.
 */
package app.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

public class HttpUtils {
   public HttpUtils() {
      super();
   }

   /**
    * A null stream gives an empty string. readLine strips line endings and none are added back, so
    * a body of "a" newline "b" comes back as "ab".
    */
   public static String readStream(InputStream stream) throws IOException {
      StringBuilder builder = new StringBuilder();
      if (stream != null) {
         InputStreamReader streamReader = new InputStreamReader(stream, Charset.forName("UTF-8"));
         BufferedReader reader = new BufferedReader(streamReader);
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            builder.append(line);
         }
      }
      return builder.toString();
   }

   /**
    * Returns an empty string for a null URL, a non-200 code or an IOException while connecting or
    * reading; only an IOException thrown by closing the stream escapes.
    */
   public static String fetchContent(URL url) throws IOException {
      String response = "";
      if (url == null) {
         return "";
      }
      HttpURLConnection connection = null;
      InputStream stream = null;
      try {
         connection = (HttpURLConnection) url.openConnection();
         // The read timeout is 10 seconds and the connect timeout is 15 seconds.
         connection.setReadTimeout(10000);
         connection.setConnectTimeout(15000);
         connection.setRequestMethod("GET");
         connection.connect();
         if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            stream = connection.getInputStream();
            response = readStream(stream);
         } else {
            Log.e("HttpUtils", "Error response code: " + connection.getResponseCode());
            Log.e("HttpUtils", url.toString());
         }
      } catch (IOException e) {
         Log.e("HttpUtils", "Problem retrieving the JSON results.", e);
      } finally {
         // Cleanup runs on every path, including when the response code is not 200 and no stream
         // was opened.
         if (connection != null) {
            connection.disconnect();
         }
         if (stream != null) {
            stream.close();
         }
      }
      return response;
   }

   /**
    * Callers must handle a null result, which fetchContent turns into an empty string.
    */
   public static URL buildUrl(String address) {
      URL url;
      try {
         url = new URL(address);
      } catch (MalformedURLException e) {
         Log.e("HttpUtils", "Problem building the URL ", e);
         url = null;
      }
      return url;
   }
}
