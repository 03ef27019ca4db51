/*
 * Stand-in for the app's remote servers, whose addresses and JSON keys are hidden (they read "").
 * A JDK HTTP server on 127.0.0.1 that computes each answer from the request and its catalogue.txt:
 * - to the app's HTTP helper (OkHttp): {"": [{"": address}, ...]}, the titles whose words hold the request's
 *   keyword (the letters of its path and query; all titles when there are none), paged by the number in it
 *   (a page below 10, else an offset), ten a page; an address is this server's address of a title.
 * - to any other client (image loader, downloader, player): the file of the path's extension, made here, or
 *   the byte range it asks for (without ranges, the downloader writes through a buffer that races its own check).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {

    static final int PAGE = 10;
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer server;
    private final List<String> titles;

    public StandInServer(int port) throws IOException {
        titles = Files.readAllLines(Path.of("stubs/server/catalogue.txt")).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).collect(Collectors.toList());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** This server's address with a closing slash, for the HTTP helper's setting. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String address(String title) {
        return base() + URLEncoder.encode(title, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public void stop() {
        server.stop(0);
    }

    /** The titles a request asks for: its keyword's matches, at its page. */
    public List<String> titles(String request) {
        String text = URLDecoder.decode(request, StandardCharsets.UTF_8);
        text = text.startsWith(base()) ? text.substring(base().length()) : text;
        Matcher number = NUMBER.matcher(text);
        int n = number.find() ? Integer.parseInt(number.group()) : 0;
        int start = n < PAGE ? n * PAGE : n;
        String[] words = text.replaceAll("\\.(png|wav|mp4)\\b", " ").toLowerCase(Locale.ROOT).split("[^\\p{L}]+");
        List<String> found = new ArrayList<>();
        for (String title : titles) {
            String name = title.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= word.isEmpty() || name.contains(word);
            }
            if (all) {
                found.add(title);
            }
        }
        return found.subList(Math.min(start, found.size()), Math.min(start + PAGE, found.size()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        String agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"));
        byte[] body;
        String type;
        if (agent.startsWith("okhttp")) {
            StringBuilder json = new StringBuilder("{\"\":[");
            for (String title : titles(path + (query == null ? "" : " " + query))) {
                json.append(json.length() > 5 ? "," : "").append("{\"\":\"").append(address(title)).append("\"}");
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.endsWith(".wav")) {
            body = wav();
            type = "audio/wav";
        } else if (path.endsWith(".mp4")) {
            body = Files.readAllBytes(Path.of("stubs/server/clip.mp4"));
            type = "video/mp4";
        } else {
            body = png(path);
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = Arrays.copyOfRange(body, from, to + 1);
        }
        exchange.sendResponseHeaders(range.matches() ? 206 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small image of one colour, told by the path. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Half a second of a 440 Hz tone, 8 kHz mono 8-bit PCM. */
    static byte[] wav() {
        int samples = 4000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 8000);
        writeInt(out, 8000);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, value >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.base());
    }
}
