/*
 * Sends SCIM requests over HttpURLConnection to paths under a fixed base URL and returns the raw
 * response body as a string. get, post and put build the full URL; post and put also serialize the
 * request object to JSON with the shared mapper. All three go through sendRequest, which applies
 * TLS settings, headers and a bearer token, retries reading the status, and reads the body.
 * sendRequest turns any non-2xx status into a typed SCIM exception parsed from the error body.
 * IOExceptions reach callers wrapped in RuntimeException.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fennevio.ia.scim.ScimBadRequestException;
import com.fennevio.ia.scim.ScimClientException;
import com.fennevio.ia.scim.ScimConflictException;
import com.fennevio.ia.scim.ScimError;
import com.fennevio.ia.scim.ScimException;
import com.fennevio.ia.scim.ScimForbiddenException;
import com.fennevio.ia.scim.ScimNotFoundException;
import com.fennevio.ia.scim.ScimUnauthorizedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScimClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScimClient.class);

    /**
     * These static maps are shared by every client and are only read here; the double-brace
     * initializer makes each one an anonymous HashMap subclass.
     */
    private static Map<String, String> defaultHeaders = new HashMap<String, String>() {
        {
            put("Content-Type", "application/scim+json;charset=utf-8");
            put("Accept", "application/scim+json;charset=utf-8");
        }
    };

    private static Map<String, String> acceptHeaders = new HashMap<String, String>() {
        {
            put("Accept", "application/scim+json;charset=utf-8");
        }
    };

    private URL baseUrl;

    private String token;

    private ObjectMapper mapper;

    private HostnameVerifier hostnameVerifier = null;

    private SSLSocketFactory socketFactory = null;

    private long connectTimeout;

    private long retries;

    public ScimClient(URL baseUrl, String scimResourcePath, String token, HostnameVerifier hostnameVerifier,
            SSLSocketFactory socketFactory, long timeout, long retries) throws MalformedURLException {
        // Adds one '/' only when the resource path lacks a leading slash, so base 'b' with path
        // 'v2' gives 'b/v2', and '/v2' gives the same.
        this.baseUrl = new URL(
                baseUrl.toString() + (scimResourcePath.startsWith("/") ? "" : "/") + scimResourcePath);
        this.token = token;
        mapper = JsonMapperFactory.create();
        this.hostnameVerifier = hostnameVerifier;
        this.socketFactory = socketFactory;
        this.connectTimeout = timeout;
        this.retries = retries;
    }

    private String sendRequest(URL url, String verb, String data, Map<String, String> headers)
            throws IOException, ScimException, ScimClientException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Open connection with: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The custom verifier and socket factory apply only to HTTPS URLs, and a null for either
        // falls back to the JVM-wide default.
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
            secureConnection.setHostnameVerifier(
                    hostnameVerifier == null ? HttpsURLConnection.getDefaultHostnameVerifier() : hostnameVerifier);
            secureConnection.setSSLSocketFactory(
                    socketFactory == null ? HttpsURLConnection.getDefaultSSLSocketFactory() : socketFactory);
        }
        // setConnectTimeout takes milliseconds as an int, so the long is narrowed; zero means no
        // timeout.
        connection.setConnectTimeout((int) connectTimeout);
        connection.setRequestMethod(verb);
        // Only POST and PUT enable output; get passes null data, so the body write below is
        // skipped for it.
        if ("POST".equals(verb) || "PUT".equals(verb)) {
            connection.setDoOutput(true);
        }
        // Request properties must be set before getOutputStream or getResponseCode opens the
        // connection, because HttpURLConnection rejects them after that.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                connection.setRequestProperty(key, value);
            }
        }
        // This is set after the header map, so it replaces any Authorization value the map
        // carried.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // The body must be written before the status is read, since getResponseCode sends the
        // request and ends the write phase.
        if (data != null) {
            OutputStream out = connection.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.flush();
            out.close();
        }
        // retries counts attempts beyond the first. With retries = 2, failures at retryCount 0, 1
        // and 2 are logged and retried, and the failure at retryCount 3 throws. getResponseCode
        // therefore runs at most four times, back to back, on the same connection.
        int retryCount = 0;
        int responseCode = -1;
        do {
            try {
                responseCode = connection.getResponseCode();
            } catch (Throwable t) {
                if (retryCount > retries) {
                    LOGGER.error("Failed to connect to " + url.toString(), t);
                    throw new IOException(t.getMessage(), t);
                }
                LOGGER.warn("Failed to connect to " + url.toString() + "(" + t.getMessage() + "), retrying...");
            }
            // A response code of -1 from the server itself also loops until the retry limit is
            // passed.
            if (responseCode == -1 && retryCount > retries) {
                LOGGER.error("Failed to connect to " + url.toString());
                throw new IOException("Invalid HTTP response from " + url.toString());
            }
            retryCount++;
        } while (responseCode == -1);
        boolean responseOK = isSuccess(responseCode);
        // Error statuses read getErrorStream, which can be null; in that case text stays null.
        InputStream in = responseOK ? connection.getInputStream() : connection.getErrorStream();
        String text = null;
        if (in != null) {
            // Uses UTF-8, as for the request body.
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            BufferedReader buf = new BufferedReader(reader);
            try {
                String ln;
                while ((ln = buf.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks in the body are dropped;
                    // an empty stream leaves text null.
                    if (text != null) {
                        text = text + ln;
                    } else {
                        text = ln;
                    }
                }
            } catch (IOException e) {
                throw e;
            } finally {
                buf.close();
                reader.close();
            }
        }
        // Disconnect runs only after the body is fully read and both readers are closed.
        connection.disconnect();
        ScimError streamScimError = null;
        if (!responseOK) {
            LOGGER.error("Failed to execute: " + text);
            try {
                // A null body is parsed as an empty string, which Jackson rejects with an
                // IOException, so that case ends as a ScimException carrying the raw text.
                streamScimError = mapper.readValue(text == null ? "" : text, new TypeReference<ScimError>() {
                });
            } catch (IOException ioe) {
                LOGGER.error("Failed to parse: " + text);
                throw new ScimException(text, ioe);
            }
            LOGGER.error("response Code:" + responseCode + " Error: " + streamScimError.getDetail() + " ("
                    + streamScimError.getScimType() + ")");
            // The checks run in this order. Any other 4xx, such as 422, becomes
            // ScimClientException, and everything else, including 3xx and 5xx, becomes
            // ScimException with the status code.
            if (responseCode == 401) {
                throw new ScimUnauthorizedException(streamScimError.getDetail());
            } else if (responseCode == 403) {
                throw new ScimForbiddenException(streamScimError.getDetail(), streamScimError.getErrorCode());
            } else if (responseCode == 400) {
                throw new ScimBadRequestException(streamScimError.getScimType(), streamScimError.getDetail(),
                        streamScimError.getErrorCode());
            } else if (responseCode == 409) {
                throw new ScimConflictException(streamScimError.getScimType(), 
                        streamScimError.getDetail(), streamScimError.getErrorCode());
            } else if (responseCode == 404) {
                throw new ScimNotFoundException(streamScimError.getDetail(), streamScimError.getErrorCode());
            } else if (responseCode > 400 && responseCode < 500) {
                throw new ScimClientException(responseCode, 
                              streamScimError.getDetail(), streamScimError.getErrorCode());
            } else {
                throw new ScimException(responseCode, 
                                    streamScimError.getDetail(), streamScimError.getErrorCode());
            }
        }
        return text;
    }

    /**
     * Accepts 200 through 299: 204 gives 4, which lies in [0, 100), while 300 gives 100 and counts
     * as a failure.
     */
    private static boolean isSuccess(int statusCode) {
        return statusCode - 200 >= 0 && statusCode - 200 < 100;
    }

    /**
     * Sends only the Accept header because there is no body. IOExceptions from URL building,
     * connecting or reading are rethrown unchecked, while the declared SCIM exceptions pass
     * through.
     */
    public final String get(String resourcePath) throws ScimUnauthorizedException, ScimNotFoundException,
            ScimClientException, ScimException {
        try {
            return sendRequest(
                    new URL(baseUrl.toString() + (resourcePath.startsWith("/") ? "" : "/") + resourcePath), "GET",
                    null, acceptHeaders);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Serializes the request with the shared mapper before sending; a serialization failure is an
     * IOException and also surfaces as RuntimeException.
     */
    public final String post(String resourcePath, Object request) throws ScimUnauthorizedException,
            ScimClientException, ScimException {
        try {
            URL url = new URL(baseUrl.toString() + (resourcePath.startsWith("/") ? "" : "/") + resourcePath);
            StringWriter writer = new StringWriter();
            mapper.writeValue(writer, request);
            return sendRequest(url, "POST", writer.toString(), defaultHeaders);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Behaves like post but uses PUT; both send the SCIM JSON Content-Type and Accept headers.
     */
    public final String put(String resourcePath, Object request) throws ScimUnauthorizedException,
            ScimClientException, ScimException {
        try {
            URL url = new URL(baseUrl.toString() + (resourcePath.startsWith("/") ? "" : "/") + resourcePath);
            StringWriter writer = new StringWriter();
            mapper.writeValue(writer, request);
            return sendRequest(url, "PUT", writer.toString(), defaultHeaders);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Returns the same mapper used to serialize requests, so callers can parse returned text with
     * matching settings.
     */
    public final ObjectMapper getMapper() {
        return mapper;
    }
}
