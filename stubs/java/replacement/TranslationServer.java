/*
 * Replacement for the English-Chinese translation web service, which can't be reached here: a
 * small SOAP 1.1 server on 127.0.0.1 that answers Translator, GetMp3 and SuggestWord from the word
 * list stubs/translate/words.txt and the sound files in stubs/translate/sounds. An unknown word is
 * answered "not found ----", an empty one "wordkey empty ----", as the service does.
 */
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TranslationServer {
    private static final String NS = "http://WebXml.com.cn/";
    private final HttpServer server;
    private final File dir;
    /** Each word with its entries in file order: "pron", "trans", "mp3", "rel", "sentence". */
    private final Map<String, List<String[]>> words = new LinkedHashMap<String, List<String[]>>();

    public TranslationServer(File dir) throws IOException {
        this.dir = dir;
        List<String[]> entry = null;
        for (String line : Files.readAllLines(new File(dir, "words.txt").toPath(), StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (key.equals("word")) {
                entry = new ArrayList<String[]>();
                words.put(value.toLowerCase(), entry);
            }
            entry.add(new String[] { key, value });
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    body = answer(exchange).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    status = 500;
                    body = envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                            + escape(String.valueOf(e)) + "</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** The service's address, to set as WebServiceUtil.SRVC_URL. */
    public String url() {
        // The server binds port 0, so the system picks a free port each time it starts; unlike the
        // real service's fixed public address, this URL changes from run to run and must be read
        // after construction.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/EnglishChinese.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
        Element method = firstChild(firstChild(envelope));
        Element param = firstChild(method);
        // As on a .NET service, a parameter outside the service's namespace is not read.
        String value = param == null || !NS.equals(param.getNamespaceURI()) ? "" : param.getTextContent().trim();
        String name = method.getLocalName();
        String result;
        if (name.equals("Translator")) {
            result = translate(value);
        } else if (name.equals("GetMp3")) {
            File sound = new File(new File(dir, "sounds"), new File(value).getName());
            result = sound.isFile() ? Base64.getEncoder().encodeToString(Files.readAllBytes(sound.toPath())) : "";
        } else if (name.equals("SuggestWord")) {
            StringBuilder list = new StringBuilder();
            for (String word : words.keySet()) {
                if (value.length() > 0 && word.startsWith(value.toLowerCase())) {
                    list.append("<string>").append(escape(word)).append("</string>");
                }
            }
            result = list.toString();
        } else {
            throw new IllegalArgumentException("unknown method " + name);
        }
        return envelope("<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + result
                + "</" + name + "Result></" + name + "Response>");
    }

    /** A DataSet as the service sends it: a schema, then the Dictionary with its entries. */
    private String translate(String word) {
        List<String[]> entry = words.get(word.toLowerCase());
        StringBuilder trans = new StringBuilder("<Trans><WordKey>").append(escape(word)).append("</WordKey>");
        StringBuilder more = new StringBuilder();
        if (word.length() == 0) {
            trans.append("<Translation>wordkey empty ----</Translation>");
        } else if (entry == null) {
            trans.append("<Translation>not found ----</Translation>");
        } else {
            String[] fields = { "pron", "Pron", "info", "Info", "trans", "Translation", "mp3", "Mp3" };
            for (int f = 0; f < fields.length; f += 2) {
                trans.append('<').append(fields[f + 1]).append('>').append(escape(value(entry, fields[f])))
                        .append("</").append(fields[f + 1]).append('>');
            }
            for (String[] line : entry) {
                if (line[0].equals("rel")) {
                    more.append("<Refer><Rel>").append(escape(line[1])).append("</Rel></Refer>");
                } else if (line[0].equals("sentence")) {
                    String[] pair = line[1].split("\\|", 2);
                    more.append("<Sentence><Orig>").append(escape(pair[0])).append("</Orig><Trans>")
                            .append(escape(pair.length > 1 ? pair[1] : "")).append("</Trans></Sentence>");
                }
            }
        }
        trans.append("</Trans>");
        return "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" id=\"Dictionary\"/>"
                + "<diffgr:diffgram xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"><Dictionary xmlns=\"\">"
                + trans + more + "</Dictionary></diffgr:diffgram>";
    }

    private static String value(List<String[]> entry, String key) {
        for (String[] line : entry) {
            if (line[0].equals(key)) {
                return line[1];
            }
        }
        return "";
    }

    private static Element firstChild(Element element) {
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
