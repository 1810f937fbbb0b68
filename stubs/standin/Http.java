package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Part of the STAND-INs for the servers that can't be had here: what the HTTP stand-ins share to
 * take a request and send a reply, their address in the manifest, and the cipher of the platform
 * SDKs' replies.
 */
final class Http {
	private Http() {
	}

	/** The work of one exchange. */
	interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}

	/** Runs handler on the exchange; a failure is answered 500; the exchange is closed after. */
	static void serve(HttpExchange ex, Handler handler) {
		try {
			handler.handle(ex);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** A reply of that status and content type; an empty body is sent as none. */
	static void send(HttpExchange ex, int status, String type, byte[] out) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		if (out.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		}
	}

	/** A map of the keys and values given in turn, in that order. */
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** Base64 of the AES/ECB/PKCS5 cipher text under key (its UTF-8 bytes, zero-padded to 16), as the platform SDKs decrypt it. */
	static byte[] encrypt(String json, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
		return Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
	}

	/** The meta-data name of src/main/AndroidManifest.xml (the start runs in the project). */
	static String metaData(String name) throws Exception {
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("meta-data");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			if (name.equals(e.getAttribute("android:name"))) {
				return e.getAttribute("android:value");
			}
		}
		throw new IllegalStateException("no meta-data " + name + " in the manifest");
	}
}
