/*
 * Replacement of the app's server (lmnapps), which can't be had. JDK only, outside the
 * app's build: java stubs/server/AppServer.java PORT FEED (an RSS 2.0 file or URL).
 * Serves under /drudge/: headlines.js, the feed's items as a call of headlines(list);
 * article.php?url=U and article_night.php?url=U, a plain reading page of U.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.regex.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class AppServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/drudge/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String query = String.valueOf(exchange.getRequestURI().getRawQuery());
			int status = 200;
			String body;
			try {
				if (path.endsWith("/headlines.js")) {
					body = headlines(args[1], "http://" + exchange.getRequestHeaders().getFirst("Host") + "/drudge/");
				} else {
					body = article(URLDecoder.decode(query.substring(query.indexOf("url=") + 4), "UTF-8"), path.contains("night"));
				}
			} catch (Exception e) {
				status = 502;
				body = e.toString();
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	static String headlines(String feed, String base) throws Exception {
		InputStream in = feed.contains("://") ? new URL(feed).openStream() : new FileInputStream(feed);
		NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("item");
		StringBuilder js = new StringBuilder("headlines([");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			Element enclosure = (Element) item.getElementsByTagName("enclosure").item(0);
			js.append(i > 0 ? ",\n" : "").append("{title:").append(quote(text(item, "title")))
					.append(",link:").append(quote(base + "article.php?url=" + URLEncoder.encode(text(item, "link"), "UTF-8")))
					.append(",summary:").append(quote(text(item, "description").replaceAll("<[^>]*>", "")))
					.append(",section:").append(quote(text(item, "category")))
					.append(",image:").append(quote(enclosure == null ? "" : enclosure.getAttribute("url"))).append('}');
		}
		return js.append("])").toString();
	}

	static String article(String url, boolean night) throws Exception {
		String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		String title = first(html, "title"), heading = first(html, "h1");
		StringBuilder page = new StringBuilder("<!DOCTYPE html><meta name=\"viewport\" content=\"width=device-width\"><title>")
				.append(title).append("</title><body style=\"font: 17px serif; margin: 12px")
				.append(night ? "; background: #252525; color: #ddd" : "").append("\"><h1>").append(title).append("</h1>");
		Matcher paragraph = Pattern.compile("(?is)<p\\b[^>]*>(.*?)</p>").matcher(html);
		while (paragraph.find()) {
			page.append("<p>").append(paragraph.group(1).replaceAll("<[^>]*>", "")).append("</p>");
		}
		return page.append("<script>if (window.ArticleAndroid) ArticleAndroid.setInfo(").append(quote(url))
				.append(",").append(quote(title)).append(",").append(quote(heading)).append(")</script>").toString();
	}

	static String first(String html, String tag) {
		Matcher m = Pattern.compile("(?is)<" + tag + "\\b[^>]*>(.*?)</" + tag + ">").matcher(html);
		return m.find() ? m.group(1).replaceAll("<[^>]*>", "").trim() : "";
	}

	static String text(Element element, String tag) {
		Node node = element.getElementsByTagName(tag).item(0);
		return node == null ? "" : node.getTextContent().trim();
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003c").replaceAll("\\s+", " ") + '"';
	}
}
