/*
 * Replacement for ksoap2-android's org.ksoap2.SoapEnvelope, which no registry serves: part of a
 * small SOAP 1.1 client with only what the app calls.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The parsed reply body: the response element of the called method. */
    public Object bodyIn;
    /** The request body: the method element with its parameters. */
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
