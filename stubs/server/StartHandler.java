// Stand-in of the app's server, start-up area: the address service that ApiService.getApiUrl
// calls on its absolute host (ActivityDataSource.getServerTime; SplashActivity makes the answer the
// new ApiUrls.apiBaseUrl, so the answer is this stand-in's own base URL), the splash/ad pictures
// (comm/getStartUpPicture) and the APK files of the update job (/apk/<name>_<version>.apk, only
// for the version that comm/checkVersion announces).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.fail;
import static server.StubServer.ok;

final class StartHandler {

    static void register(StubServer server) {
        Store st = server.store;
        server.route("s1.sportsapp.example/comm/apiurl", r -> ok(server.baseUrl()));
        server.route("/comm/apiurl", r -> ok(server.baseUrl()));
        server.route("/comm/getStartUpPicture", r -> startupPictures(st, r));
        server.route("/apk/*", r -> apk(st, r));
    }

    /** pictureType 1: splash ad. Each row as StartupBean.ResultBean. */
    static Object startupPictures(Store st, Req r) {
        if (!r.has("pictureType")) {
            return fail("1009");
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : st.where("startupPictures", p -> i(p, "pictureType") == r.num("pictureType", 0))) {
            JsonObject o = p.deepCopy();
            o.remove("pictureType");
            out.add(o);
        }
        return ok(out);
    }

    /** A small zip standing for the APK of the announced version; 404 for any other version. */
    static Object apk(Store st, Req r) throws Exception {
        String last = s(st.seed.getAsJsonObject("app"), "lastVersion");
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.endsWith("_" + last + ".apk")) {
            return new StubServer.Raw(404, "text/plain; charset=UTF-8", ("no such file: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nCreated-By: sports stand-in server\r\nVersion-Name: " + last + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new StubServer.Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    private StartHandler() {
    }
}
