/*
 * Stand-in for the image-processing server that the app uploads pictures to (its host is not in the
 * tree). A small HTTP server on loopback: POST /img/upload?type=N with a multipart/form-data body whose
 * part "img" holds the picture. type 2 enhances it (contrast stretch, then a 3x3 sharpen), type 1
 * colourises it (each grey level mapped along a colour ramp). The answer is the processed picture as
 * PNG bytes; a request it cannot read answers HTTP 400, another type 422, another method 405.
 */
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class ImageServer {
    private final HttpServer server;

    /** Starts on a free loopback port. */
    public ImageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/img/upload", this::upload);
        server.start();
    }

    /** The base URL to put in the app's image-server setting. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void upload(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, new byte[0]);
                return;
            }
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            int at = contentType.indexOf("boundary=");
            byte[] picture = at < 0 ? null : part(exchange.getRequestBody().readAllBytes(), contentType.substring(at + 9), "img");
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                answer(exchange, 400, "no picture in part img".getBytes(StandardCharsets.UTF_8));
                return;
            }
            BufferedImage result;
            if (query.matches("(.*&)?type=2(&.*)?")) {
                result = sharpen(stretch(image));
            } else if (query.matches("(.*&)?type=1(&.*)?")) {
                result = colourise(image);
            } else {
                answer(exchange, 422, "unknown type".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(result, "png", out);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            answer(exchange, 200, out.toByteArray());
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The content of the multipart part with the given form name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersAt = start + delimiter.length;
            int contentAt = indexOf(body, headerEnd, headersAt);
            int next = indexOf(body, delimiter, headersAt);
            if (contentAt < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersAt, contentAt - headersAt, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = contentAt + headerEnd.length;
                int to = next - 2; // the CRLF before the next delimiter belongs to it
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Stretches each channel so that its darkest value becomes 0 and its brightest 255. */
    static BufferedImage stretch(BufferedImage image) {
        int[] low = {255, 255, 255};
        int[] high = {0, 0, 0};
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 0xff;
                    low[c] = Math.min(low[c], v);
                    high[c] = Math.max(high[c], v);
                }
            }
        }
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int result = 0;
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 0xff;
                    int span = high[c] - low[c];
                    int stretched = span == 0 ? v : (v - low[c]) * 255 / span;
                    result |= stretched << (16 - 8 * c);
                }
                out.setRGB(x, y, result);
            }
        }
        return out;
    }

    /** Sharpens with the kernel 0 -1 0 / -1 5 -1 / 0 -1 0, edges clamped. */
    static BufferedImage sharpen(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int centre = image.getRGB(x, y);
                int[] around = {
                    image.getRGB(Math.max(x - 1, 0), y), image.getRGB(Math.min(x + 1, w - 1), y),
                    image.getRGB(x, Math.max(y - 1, 0)), image.getRGB(x, Math.min(y + 1, h - 1))
                };
                int result = 0;
                for (int c = 0; c < 3; c++) {
                    int shift = 16 - 8 * c;
                    int v = 5 * ((centre >> shift) & 0xff);
                    for (int n : around) {
                        v -= (n >> shift) & 0xff;
                    }
                    result |= Math.max(0, Math.min(255, v)) << shift;
                }
                out.setRGB(x, y, result);
            }
        }
        return out;
    }

    /** The ramp a grey level walks along: dark blue, brown, skin, warm white. */
    private static final int[][] RAMP = {{20, 24, 70}, {110, 70, 40}, {220, 170, 130}, {255, 248, 225}};

    /** Maps each pixel's grey level (luma) to the colour at that point of the ramp. */
    static BufferedImage colourise(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int grey = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
                float at = grey / 255f * (RAMP.length - 1);
                int i = Math.min((int) at, RAMP.length - 2);
                float f = at - i;
                int result = 0;
                for (int c = 0; c < 3; c++) {
                    int v = Math.round(RAMP[i][c] + (RAMP[i + 1][c] - RAMP[i][c]) * f);
                    result |= v << (16 - 8 * c);
                }
                out.setRGB(x, y, result);
            }
        }
        return out;
    }
}
