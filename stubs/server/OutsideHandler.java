// Stand-in of the outside services the app calls by absolute URL (reached through the proxy) and
// of the app server's file paths: the IP lookups of utils.IpFetcher / OneFragment / FindFragment
// (pv.sohu.com/cityjson, ip.chinaz.com/getip.aspx: the caller's address and its city from seed
// "ipAreas"), the image hosts SplashActivity picks (s1..s3.app.example) and /upload/... on the
// API host (uploaded files as stored, any other image path a generated PNG), and the news pages
// and ad tracking URLs of the news articles (each ping is counted in table "adEvents").
package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static server.Store.s;

final class OutsideHandler {

    static void register(StubServer server) {
        Store st = server.store;
        server.route("pv.sohu.com/cityjson", r -> cityJson(st, r));
        server.route("ip.chinaz.com/getip.aspx", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("ip", r.remote);
            o.addProperty("address", s(cityOf(st, r.remote), "areaName"));
            return o;
        });
        server.route("/upload/*", r -> file(st, r));
        for (String host : new String[]{"s1.app.example", "s2.app.example", "s3.app.example"}) {
            server.route(host + "/*", r -> file(st, r));
        }
        server.route("ad.news.example/track/*", r -> track(st, r));
        server.route("ad.news.example/*", r -> page(st, r));
        server.route("news.example/*", r -> page(st, r));
    }

    /** As pv.sohu.com: a script line holding {"cip", "cid", "cname"}. */
    static Object cityJson(Store st, Req r) {
        JsonObject city = cityOf(st, r.remote);
        JsonObject o = new JsonObject();
        o.addProperty("cip", r.remote);
        o.addProperty("cid", s(city, "code"));
        o.addProperty("cname", s(city, "areaName"));
        String text = "var returnCitySN = " + StubServer.GSON.toJson(o) + ";";
        return new StubServer.Raw(200, "application/javascript; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject cityOf(Store st, String ip) {
        JsonObject row = st.find("ipAreas", "ip", ip);
        return row == null ? null : AccountHandler.findArea(st.table("areas"), s(row, "areaId"));
    }

    /** An uploaded file as stored; otherwise a generated picture for image paths; else 404. */
    static Object file(Store st, Req r) throws IOException {
        byte[] stored = st.files.get(r.path);
        if (stored != null) {
            return new StubServer.Raw(200, st.fileTypes.get(r.path), stored);
        }
        String lower = r.path.toLowerCase();
        if (lower.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$")) {
            return new StubServer.Raw(200, "image/png", png(r.path.hashCode()));
        }
        return notFound(r);
    }

    /** Counts an ad impression/show/click: /track/<kind>?id=<article id>. */
    static Object track(Store st, Req r) {
        if (st.find("articles", "id", r.str("id")) == null) {
            return notFound(r);
        }
        JsonObject e = new JsonObject();
        e.addProperty("id", r.str("id"));
        e.addProperty("kind", r.path.substring(r.path.lastIndexOf('/') + 1));
        e.addProperty("time", Store.now());
        st.add("adEvents", e);
        return new StubServer.Raw(204, "text/plain", new byte[0]);
    }

    /** A plain page for an article or ad landing URL, built from the article; images as in file(). */
    static Object page(Store st, Req r) throws IOException {
        String url = "https://" + r.host + r.path;
        JsonObject a = st.find("articles", "url", url);
        if (a == null && r.path.matches(".*\\.html?$")) {
            a = new JsonObject();
            a.addProperty("title", r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (a == null) {
            return file(st, r);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body><h1>"
                + s(a, "title") + "</h1><p>" + s(a, "source_name") + " " + s(a, "publish_time") + "</p></body></html>";
        return new StubServer.Raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static StubServer.Raw notFound(Req r) {
        return new StubServer.Raw(404, "text/plain; charset=UTF-8", ("no such file: " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x64 one-colour PNG, the colour taken from seed. */
    static byte[] png(int seed) throws IOException {
        int w = 64, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = y * (1 + w * 3) + 1 + x * 3;
                raw[p] = (byte) (seed >> 16);
                raw[p + 1] = (byte) (seed >> 8);
                raw[p + 2] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private OutsideHandler() {
    }
}
