// Stand-in of the app's server, area: home tabs, search, news, settings and feedback (issue 11).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.i;
import static server.Store.s;
import static server.StubServer.ok;

final class HomeHandler {

    static void register(StubServer server) {
        Store st = server.store;
        server.route("/cyclePlay/getCyclePlayer", r -> cyclePlayers(st, r));
    }

    /**
     * Banners of one kind (referenceType: 1 and 2 the old home page's, 3 the home header, 4 the home
     * sub-tabs), for every city or the asked one (showCity, an area id or name), by showIndex.
     */
    static Object cyclePlayers(Store st, Req r) {
        int type = r.num("referenceType", 0);
        String city = r.str("showCity");
        JsonArray out = new JsonArray();
        st.where("banners", b -> i(b, "referenceType") == type
                        && (s(b, "showCity").isEmpty() || s(b, "showCity").equals(city)))
                .stream().sorted((a, b) -> i(a, "showIndex") - i(b, "showIndex"))
                .forEach(b -> {
                    JsonObject o = b.deepCopy();
                    o.remove("referenceType");
                    o.remove("showCity");
                    out.add(o);
                });
        return ok(out);
    }
}
