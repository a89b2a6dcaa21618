/*
 * Replacement for ksoap2-android's SoapSerializationEnvelope, which no registry serves. It writes
 * the request body as a SOAP 1.1 envelope and reads the reply body into nested SoapObjects.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET services want the parameters in the method's namespace. */
    public boolean dotNet;
    MarshalBase64 base64;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the reply body, or null when it has none. */
    public Object getResponse() {
        SoapObject body = (SoapObject) bodyIn;
        // Unlike ksoap2, whose getResponse throws the SoapFault stored in bodyIn, a fault never
        // reaches here: readResponse already threw an IOException for it.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    public byte[] writeRequest() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        xml.append("<n0:").append(method.name).append(" xmlns:n0=\"").append(escape(method.namespace)).append("\">");
        for (int i = 0; i < method.getPropertyCount(); i++) {
            String tag = (dotNet ? "n0:" : "") + method.names.get(i);
            Object value = method.getProperty(i);
            String text = value instanceof byte[] && base64 != null
                    ? Base64.getEncoder().encodeToString((byte[]) value) : String.valueOf(value);
            xml.append('<').append(tag).append('>').append(escape(text)).append("</").append(tag).append('>');
        }
        xml.append("</n0:").append(method.name).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void readResponse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
            Element body = children(envelope).get(0);
            Element response = children(body).get(0);
            if ("Fault".equals(response.getLocalName())) {
                throw new IOException("SOAP fault: " + response.getTextContent());
            }
            bodyIn = read(response);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child : children(element)) {
            Object value;
            if (!children(child).isEmpty()) {
                value = read(child);
            } else if (child.getTextContent().length() > 0) {
                // A leaf's text is kept as a plain String, where ksoap2 gives a SoapPrimitive
                // whose toString is that text.
                value = child.getTextContent();
            } else {
                value = new SoapObject(child.getNamespaceURI(), "anyType");
            }
            object.addProperty(child.getLocalName(), value);
        }
        return object;
    }

    private static List<Element> children(Element element) {
        List<Element> list = new ArrayList<Element>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
