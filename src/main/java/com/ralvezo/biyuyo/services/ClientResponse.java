/*
 * Sends HTTP POST, GET and PUT requests through Apache HttpClient and wraps each reply in a
 * Response that holds a code and the body text. The POST, GET and PUT methods follow one path:
 * they add an origin header to the caller's header map, encrypt the parameters with BiyuyoCrypt
 * when Constants.TYPE_REQUESTS is ENCRYPTED and applyEnc is true, build a new connection manager
 * and client, execute the request, read the body with StreamToString, decrypt it under the same
 * condition, and shut the manager down. isClientUTILS is a plain GET with a shorter timeout. Most
 * caught exceptions are not rethrown; they become a Response whose code is the exception's hash
 * code and whose body ends in a marker such as -7-.
 */
package com.ralvezo.biyuyo.services;

import android.content.Context;

import com.ralvezo.biyuyo.models.Response;
import com.ralvezo.biyuyo.utils.BiyuyoCrypt.BiyuyoCrypt;
import com.ralvezo.biyuyo.utils.Constants;
import com.ralvezo.biyuyo.utils.Helpers;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Holds no connection state between calls. Each request method creates and shuts down its own
 * connection manager, so connections are never reused from one call to the next.
 */
public class ClientResponse {

    Context context;
    /**
     * This flag is checked together with Constants.TYPE_REQUESTS. Encryption and decryption happen
     * only when both allow it, so false forces plain requests and plain responses even when the
     * constant is ENCRYPTED.
     */
    Boolean applyEnc;

    /**
     * Keeps encryption on, like the no-argument constructor.
     */
    public ClientResponse(Context context) {
        applyEnc = true;
        this.context = context;
    }

    public ClientResponse() {
        applyEnc = true;
    }

    /**
     * The first assignment is overwritten at once, so the caller's value decides whether requests
     * are encrypted.
     */
    public ClientResponse(Boolean apply) {
        applyEnc = true;
        applyEnc = apply;
    }

    /**
     * Reads the whole stream line by line with the platform default charset and always closes the
     * stream. Each line gets a trailing newline, so "a\nb" comes back as "a\nb\n", and an empty
     * stream gives "". On an IOException part way through, it returns the text read so far.
     */
    public String StreamToString(InputStream stream) {
        BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
        String line;
        StringBuilder response = new StringBuilder();
        try {
            while ((line = rd.readLine()) != null) {
                response.append(line + '\n');
            }
        } catch (IOException e) {
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
        return response.toString();
    }

    /**
     * Sends the params as a UTF-8 form body. The caller's headers map is changed in place: origin
     * is always added, and y00 and TYPE-DATA-PROCESSING are added when encryption is on.
     */
    public Response isClientPOST(String url, Map<String, String> params, Map<String, String> headers) {

        Response objResponse = new Response();
        ClientConnectionManager ccm = null;
        BiyuyoCrypt biyuyoCrypt = new BiyuyoCrypt();

        if (headers == null) {
            headers = new HashMap<String, String>();
        }

        /** Encrypt params **/
        if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
            // The map returned by encrypt replaces params. Its y00 entry is moved into a header
            // and removed before the form body is built, so it is sent only as a header.
            params = biyuyoCrypt.encrypt(params);
            headers.put("y00", params.get("y00"));
            headers.put("TYPE-DATA-PROCESSING", "LITE");
            params.remove("y00");
        }

        // Logging runs after encryption, so it shows the encrypted params. An OutOfMemoryError
        // while turning large maps into strings is swallowed, so logging cannot stop the request.
        try {
            headers.put("origin", "ANDROID");
            Helpers.Log("url-post", url);
            if (params != null)
                Helpers.Log("params", "" + params.toString());
            Helpers.Log("headers", "" + headers.toString());
        } catch (OutOfMemoryError ignored) {
        }

        try {
            // KeyStore.getInstance can throw KeyStoreException, and load can throw
            // NoSuchAlgorithmException, CertificateException or IOException. Those are among the
            // exceptions the catch blocks below turn into a Response.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams https_params = new BasicHttpParams();
            HttpProtocolParams.setVersion(https_params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(https_params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ccm = new ThreadSafeClientConnManager(https_params, registry);

            HttpClient client = new DefaultHttpClient(ccm, https_params);
            // Only the connection timeout is set, in milliseconds, so connecting may take up to
            // 120 seconds.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 120000);
            URI uri = new URI(url);
            HttpPost method = new HttpPost(uri);

            for (String key : headers.keySet()) {
                method.addHeader(key, headers.get(key));
            }
            if (params != null) {
                Set<String> keys = params.keySet();


                // The capacity of 2 is only a starting size, and the list grows to hold every
                // parameter. The pairs follow the map's iteration order.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                for (String key : keys) {
                    String value = params.get(key);
                    nameValuePairs.add(new BasicNameValuePair(key, value));
                }
                method.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            }

            // The request goes through Firebase Performance's wrapper, which runs it on the given
            // client.
            HttpResponse resp = FirebasePerfHttpClient.execute(client, method);

            InputStream responseStream = resp.getEntity() == null ? null : resp.getEntity().getContent();

            String result;

            // Decryption uses the same condition as encryption, so requests and responses are
            // either both encrypted or both plain. A response without a body reads as empty.
            if (responseStream == null) {
                result = "";
            } else if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
                result = biyuyoCrypt.decrypt(StreamToString(responseStream));
            } else {
                result = StreamToString(responseStream);
            }

            // An empty result replaces the HTTP status with 5000. For example, a 204 reply with no
            // entity gives result "" and code 5000, while the status_http log still shows 204.
            if (result.equals("")) {
                objResponse.setCode(5000);
            } else {
                objResponse.setCode(resp.getStatusLine().getStatusCode());
            }

            objResponse.setResponse(result);
            Helpers.Log("status_http", "" + resp.getStatusLine().getStatusCode());
            Helpers.Log("response", "" + result);

        } catch (NoSuchAlgorithmException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-2-");
        } catch (KeyStoreException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-4-");
        } catch (URISyntaxException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-5-");
        } catch (ClientProtocolException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-6-");
        } catch (IOException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-7-");
        } catch (CertificateException e) {
        } catch (OutOfMemoryError ignored) {

        } finally {
            // Shutting down closes the connections this call opened. Dropping this would leave one
            // manager's connections open for each request.
            if (ccm != null) {
                ccm.shutdown();
            }
        }
        return objResponse;
    }

    /**
     * Builds a GET URL by appending each parameter as /key/value path segments rather than as a
     * query string. Null params and headers are replaced with empty maps first, so the loops below
     * always have a map.
     */
    public Response isClientGET(String url, Map<String, String> params, Map<String, String> headers) {

        Response objResponse = new Response();
        ClientConnectionManager ccm = null;

        try {
            BiyuyoCrypt biyuyoCrypt = new BiyuyoCrypt();

            if (headers == null) {
                headers = new HashMap<String, String>();
            }

            if (params == null) {
                params = new HashMap<String, String>();
            }

            //noinspection ConstantConditions
            if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
                // The encrypted map from encrypt is used only for its y00 header. The URL segments
                // come from encrypt_indices applied to the original params.
                Map<String, String> params_cc = biyuyoCrypt.encrypt(params);
                Helpers.Log("encripted_params", "" + params_cc.toString());
                headers.put("y00", params_cc.get("y00"));
                headers.put("TYPE-DATA-PROCESSING", "LITE");
                params_cc.remove("y00");
                params = biyuyoCrypt.encrypt_indices(params);
            }


            headers.put("origin", "ANDROID");


            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams https_params = new BasicHttpParams();
            HttpProtocolParams.setVersion(https_params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(https_params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ccm = new ThreadSafeClientConnManager(https_params, registry);

            HttpClient client = new DefaultHttpClient(ccm, https_params);

            // The 120-second connection timeout is set through this second client, built on the
            // same manager with the first client's params, while the request is executed on
            // client.
            DefaultHttpClient paramsClient = new DefaultHttpClient(ccm, client.getParams());
            HttpConnectionParams.setConnectionTimeout(paramsClient.getParams(), 120000);
            HttpGet method = new HttpGet();

            for (String key : headers.keySet()) {
                method.addHeader(key, headers.get(key));

            }

            if (params != null) {
                Set<String> keys = params.keySet();
                // Segment order follows the map's iteration order, and a HashMap gives no fixed
                // order. Values are URL-encoded as UTF-8, with spaces sent as %20.
                for (String key : keys) {
                    String value = URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8").replace("+", "%20");
                    url += "/" + key + "/" + value;
                }
            }
            // A key with characters that are illegal in a URI makes this throw URISyntaxException,
            // which is reported with marker -5-.
            URI uri = new URI(url);
            method.setURI(uri);

            try {
                Helpers.Log("url-get", url);
                if (params != null)
                    Helpers.Log("params", "" + params.toString());
                Helpers.Log("headers", "" + headers.toString());
            } catch (OutOfMemoryError ignored) {
            }


            // The log above runs after encryption and URL building, so it shows the final URL and
            // the transformed params.
            HttpResponse resp = FirebasePerfHttpClient.execute(client, method);


            InputStream responseStream = resp.getEntity() == null ? null : resp.getEntity().getContent();

            String result;

            // The response is decrypted only when the request parameters were encrypted above. A
            // response without a body reads as empty.
            if (responseStream == null) {
                result = "";
            } else if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
                result = biyuyoCrypt.decrypt(StreamToString(responseStream));
            } else {
                result = StreamToString(responseStream);
            }


            if (result.equals("")) {
                objResponse.setCode(5000);
            } else {
                objResponse.setCode(resp.getStatusLine().getStatusCode());
            }

            objResponse.setResponse(result);
            Helpers.Log("status_http", "" + resp.getStatusLine().getStatusCode());
            Helpers.Log("response", "" + result);

        } catch (NoSuchAlgorithmException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-2-");
        } catch (KeyStoreException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-4-");
        } catch (URISyntaxException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-5-");
        } catch (ClientProtocolException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-6-");
        } catch (IOException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-7-");
        } catch (CertificateException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-8-");
        } catch (OutOfMemoryError e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-9-");
        } finally {
            if (ccm != null) {
                ccm.shutdown();
            }
        }
        return objResponse;
    }

    /**
     * Sends the given entity as the PUT body, labeled application/json. When encryption is on, the
     * entity's text must parse as a JSON object, because its content is replaced with the
     * encrypted object.
     */
    public Response isClientPUT(String url, StringEntity params, Map<String, String> headers) {

        Response objResponse = new Response();
        ClientConnectionManager ccm = null;
        BiyuyoCrypt biyuyoCrypt = new BiyuyoCrypt();


        if (headers == null) {
            headers = new HashMap<String, String>();
        }


        // The origin header and the log come before encryption, so here the log shows the params
        // as the caller passed them.
        headers.put("origin", "ANDROID");

        try {
            Helpers.Log("url-put", url);
            if (params != null)
                Helpers.Log("params", "" + params.toString());
            Helpers.Log("headers", "" + headers.toString());
        } catch (OutOfMemoryError ignored) {
        }
        /** Encrypt params **/
        if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
            // Any failure here, such as invalid JSON or a non-string y00, is printed and returned
            // as a failed Response, and the request is not sent.
            try {
                // Reading the StringEntity does not use it up, because StringEntity is repeatable.
                // The original entity is kept until encryption succeeds.
                JSONObject jsonObj = new JSONObject(EntityUtils.toString(params));
                JSONObject json = biyuyoCrypt.encryptObject(jsonObj);


                Helpers.Log("encripted_params", "" + json.toString());
                // The cast requires y00 to be a JSON string. Anything else throws
                // ClassCastException, which the catch below reports.
                headers.put("y00", (String) json.get("y00"));
                headers.put("TYPE-DATA-PROCESSING", "LITE");

                json.remove("y00");
                // The encrypted JSON, without y00, becomes the new body. If anything before this
                // line throws, the catch returns before any connection manager exists, so the
                // finally block below has nothing to shut down.
                params = new StringEntity(json.toString());

            } catch (Exception e) {
                e.printStackTrace();
                objResponse.setCode(e.hashCode());
                objResponse.setResponse("" + e.getMessage());
                return objResponse;
            }

        }

        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams https_params = new BasicHttpParams();
            HttpProtocolParams.setVersion(https_params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(https_params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ccm = new ThreadSafeClientConnManager(https_params, registry);

            HttpClient client = new DefaultHttpClient(ccm, https_params);

            client = new DefaultHttpClient(ccm, client.getParams());
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 120000);
            HttpPut method = new HttpPut();

            // Headers are copied after the encryption step, so the y00 and TYPE-DATA-PROCESSING
            // entries are sent.
            for (String key : headers.keySet())
                method.addHeader(key, headers.get(key));



            URI uri = new URI(url);
            method.setURI(uri);

            // The content type is set on the entity itself. It replaces whatever type the caller's
            // StringEntity carried, whether or not it was encrypted.
            params.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            method.setEntity(params);

            HttpResponse resp = FirebasePerfHttpClient.execute(client, method);


            InputStream responseStream = resp.getEntity() == null ? null : resp.getEntity().getContent();

            String result;
            // Decrypted whenever encryption is enabled; a failed encryption step returns earlier.
            // A response without a body reads as empty.
            if (responseStream == null) {
                result = "";
            } else if (Constants.TYPE_REQUESTS.equals("ENCRYPTED") && applyEnc) {
                result = biyuyoCrypt.decrypt(StreamToString(responseStream));
            } else {
                result = StreamToString(responseStream);
            }

            if (result.equals("")) {
                objResponse.setCode(5000);
            } else {
                objResponse.setCode(resp.getStatusLine().getStatusCode());
            }

            objResponse.setResponse(result);
            Helpers.Log("status_http", "" + resp.getStatusLine().getStatusCode());
            Helpers.Log("response", "" + result);

        } catch (NoSuchAlgorithmException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-2-");
        } catch (KeyStoreException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-4-");
        } catch (URISyntaxException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-5-");
        } catch (ClientProtocolException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-6-");
        } catch (IOException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-7-");
        } catch (CertificateException e) {
        } catch (OutOfMemoryError ignored) {
        } finally {
            if (ccm != null) {
                ccm.shutdown();
            }
        }
        return objResponse;
    }

    /**
     * Builds the URL like isClientGET but without URL-encoding the values, and never encrypts
     * parameters or decrypts the response.
     */
    public Response isClientUTILS(String url, Map<String, String> params, Map<String, String> headers) {

        Response objResponse = new Response();
        ClientConnectionManager ccm = null;

        try {
            BiyuyoCrypt biyuyoCrypt = new BiyuyoCrypt();

            if (headers == null) {
                headers = new HashMap<String, String>();
            }

            if (params == null) {
                params = new HashMap<String, String>();
            }


            // No encryption headers are added, so only origin and the caller's headers are sent.
            headers.put("origin", "ANDROID");

            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams https_params = new BasicHttpParams();
            HttpProtocolParams.setVersion(https_params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(https_params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ccm = new ThreadSafeClientConnManager(https_params, registry);

            HttpClient client = new DefaultHttpClient(ccm, https_params);

            DefaultHttpClient paramsClient = new DefaultHttpClient(ccm, client.getParams());
            // A 5-second connection timeout, much shorter than the 120 seconds used by the other
            // methods.
            HttpConnectionParams.setConnectionTimeout(paramsClient.getParams(), 5000);
            HttpGet method = new HttpGet();

            for (String key : headers.keySet()) {
                method.addHeader(key, headers.get(key));

            }

            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    String value = params.get(key);
                    url += "/" + key + "/" + value;
                }
            }

            URI uri = new URI(url);
            method.setURI(uri);

            try {
                Helpers.Log("url-get", url);
                if (params != null)
                    Helpers.Log("params", "" + params.toString());
                Helpers.Log("headers", "" + headers.toString());
            } catch (OutOfMemoryError ignored) {
            }

            HttpResponse resp = FirebasePerfHttpClient.execute(client, method);

            InputStream responseStream = resp.getEntity() == null ? null : resp.getEntity().getContent();

            // Read as plain text regardless of TYPE_REQUESTS and applyEnc. A response without a
            // body reads as empty.
            String result = responseStream == null ? "" : StreamToString(responseStream);

            // As in the other methods, an empty body yields code 5000 instead of the HTTP status.
            if (result.equals("")) {
                objResponse.setCode(5000);
            } else {
                objResponse.setCode(resp.getStatusLine().getStatusCode());
            }

            objResponse.setResponse(result);
            Helpers.Log("status_http", "" + resp.getStatusLine().getStatusCode());
            Helpers.Log("response", "" + result);

        } catch (NoSuchAlgorithmException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-2-");
        } catch (KeyStoreException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-4-");
        } catch (URISyntaxException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-5-");
        } catch (ClientProtocolException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-6-");
        } catch (IOException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-7-");
        } catch (CertificateException e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-8-");
        } catch (OutOfMemoryError e) {
            objResponse.setCode(e.hashCode());
            objResponse.setResponse(e.getMessage() + "-9-");
        } finally {
            if (ccm != null) {
                ccm.shutdown();
            }
        }
        return objResponse;
    }


}
