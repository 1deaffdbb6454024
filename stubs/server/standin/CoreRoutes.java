package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Server stand-in routes of part core: the central login's company lookup and the company's user login.
 * Seeds: data/core.json (companies, users with their password and mobilePermission flags, projects).
 */
public class CoreRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        // https://jmc.nortavex.com/CENTRALLOGIN/getCompanyDetails?userName=..&companyCode=
        server.route("getCompanyDetails", r -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject user : store.where("users", "fId_user_name", r.param("userName"))) {
                JsonObject company = store.first("companies", "fld_company_details_id", Store.text(user, "company"));
                if (company == null) continue;
                data.addProperty("fld_user_name", Store.text(user, "fId_user_name"));
                data.addProperty("fld_user_details_id", Store.text(user, "fId_user_id"));
                list.add(company);
            }
            if (list.size() > 0) data.add("fld_company_list", list);
            return Store.success("data", data);
        });

        // BASE_URL + "userlogin": username, password
        server.route("userlogin", r -> {
            JsonObject company = companyOf(store, r);
            JsonObject user = company == null ? null : store.first("users", "fId_user_name", r.param("username"),
                    "company", Store.text(company, "fld_company_details_id"));
            if (user == null || !Store.text(user, "password").equals(r.param("password"))) {
                return Store.failed("Invalid username or password");
            }
            JsonObject shown = user.deepCopy();
            shown.remove("password");
            shown.remove("mobilePermission");
            JsonArray users = new JsonArray();
            users.add(shown);
            JsonObject answer = Store.success("users", users);
            answer.add("program", Store.array(store.where("projects", "company", Store.text(company, "fld_company_details_id"))));
            answer.add("mobilePermission", user.get("mobilePermission"));
            return answer;
        });
    }

    /** The company whose fld_url the request was sent under. */
    static JsonObject companyOf(Store store, StandInServer.Request r) {
        String url = r.host + r.path;
        for (JsonObject company : store.all("companies")) {
            if (url.startsWith(Store.text(company, "fld_url").replaceFirst("^https?://", "") + "/")) return company;
        }
        return null;
    }
}
