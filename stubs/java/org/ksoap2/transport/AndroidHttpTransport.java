/*
 * Replacement for ksoap2-android's AndroidHttpTransport, which no registry serves: posts the
 * envelope to the service address with its SOAP action and reads the reply into the envelope.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class AndroidHttpTransport {
    private final String url;
    /**
     * Setting debug has no effect here; in ksoap2 it keeps the request and reply text in
     * requestDump and responseDump.
     */
    public boolean debug;

    public AndroidHttpTransport(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            OutputStream out = connection.getOutputStream();
            out.write(soap.writeRequest());
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            soap.readResponse(in);
            in.close();
        } finally {
            connection.disconnect();
        }
    }
}
