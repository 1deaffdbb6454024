package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Server stand-in routes of part core: the central login's company lookup, the company's user login, the
 * division / business-unit masters of the project selection, the notification bell, the FCM token and the
 * challenge update the splash replays.
 * Seeds: data/core.json (companies, users with their password and mobilePermission flags, divisions,
 * business units, projects, notifications). Every record but a company names its company; a request is
 * answered from the records of the company whose fld_url it was sent under.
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
            JsonObject answer = Store.success("data", data);
            if (list.size() == 0) answer.addProperty("respMessage", "User not found");
            return answer;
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

        // BASE_URL + "getDivisionMasterList?empId=": divisions with their business units and those units' projects;
        // with an empId only the units that employee is assigned to (and their divisions)
        server.route("getDivisionMasterList", r -> {
            String companyId = companyId(store, r);
            JsonArray divList = new JsonArray();
            for (JsonObject division : store.where("divisions", "company", companyId)) {
                JsonArray buAL = new JsonArray();
                for (JsonObject bu : businessUnits(store, companyId, r.param("empId"))) {
                    if (!Store.text(bu, "divId").equals(Store.text(division, "fld_segment_master_id"))) continue;
                    JsonObject shown = new JsonObject();
                    shown.addProperty("fld_business_unit_id", Store.text(bu, "fld_business_unit_id"));
                    shown.addProperty("fld_business_unit_name", Store.text(bu, "fld_business_unit_name"));
                    JsonArray projectAL = new JsonArray();
                    for (JsonObject project : store.where("projects", "company", companyId, "buId", Store.text(bu, "fld_business_unit_id"))) {
                        JsonObject p = new JsonObject();
                        p.addProperty("fld_program_id", Store.text(project, "programid"));
                        p.addProperty("fld_program_name", Store.text(project, "programname"));
                        projectAL.add(p);
                    }
                    shown.add("projectAL", projectAL);
                    buAL.add(shown);
                }
                if (buAL.size() == 0 && !r.param("empId").isEmpty()) continue;
                JsonObject shown = new JsonObject();
                shown.addProperty("fld_segment_master_id", Store.text(division, "fld_segment_master_id"));
                shown.addProperty("fld_segment_name", Store.text(division, "fld_segment_name"));
                shown.add("buAL", buAL);
                divList.add(shown);
            }
            return Store.success("divList", divList);
        });

        // BASE_URL + "getBusinessUnitMasterList[?empId=]": business units with their projects
        server.route("getBusinessUnitMasterList", r -> {
            String companyId = companyId(store, r);
            JsonArray buList = new JsonArray();
            for (JsonObject bu : businessUnits(store, companyId, r.param("empId"))) {
                JsonObject shown = new JsonObject();
                shown.addProperty("fld_business_unit_id", Store.text(bu, "fld_business_unit_id"));
                shown.addProperty("fld_business_unit_name", Store.text(bu, "fld_business_unit_name"));
                JsonArray projectList = new JsonArray();
                for (JsonObject project : store.where("projects", "company", companyId, "buId", Store.text(bu, "fld_business_unit_id"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("fld_program_id", Store.text(project, "programid"));
                    p.addProperty("fld_program_name", Store.text(project, "programname"));
                    p.addProperty("fld_program_code", Store.text(project, "programcode"));
                    p.addProperty("fld_businesss_unit", Store.text(bu, "fld_business_unit_id"));
                    projectList.add(p);
                }
                shown.add("fld_project_list", projectList);
                buList.add(shown);
            }
            return Store.success("buList", buList);
        });

        // BASE_URL + "getNotificationByUserid?userId=<user name>": the user's notifications, newest first
        server.route("getNotificationByUserid", r -> {
            JsonArray data = new JsonArray();
            List<JsonObject> found = store.where("notifications", "company", companyId(store, r), "userId", r.param("userId"));
            for (int i = found.size() - 1; i >= 0; i--) data.add(found.get(i));
            return Store.success("data", data);
        });

        // BASE_URL + "UpdateNotificationViewid": fldid, androidUrl, currentStatus
        server.route("UpdateNotificationViewid", r -> {
            JsonObject notification = store.first("notifications", "company", companyId(store, r), "id", r.param("fldid"));
            if (notification == null) return Store.failed("Notification not found");
            notification.addProperty("fld_is_viewed", "1");
            return Store.success(null, null);
        });

        // BASE_URL + "saveNotificationToken": token
        server.route("saveNotificationToken", r -> {
            JsonObject token = r.record();
            token.addProperty("company", companyId(store, r));
            store.all("tokens").add(token);
            JsonObject answer = Store.success(null, null);
            answer.addProperty("respMsg", "Token saved");
            return answer;
        });

        // BASE_URL + "UpdateChallenge?programid=&actionid=&empid=&remarks=&priority=&status=&notifiedTo=&imageText="
        // (ChallengesUpdate, or replayed by the splash when it was kept offline): the challenge as sent
        server.route("UpdateChallenge", r -> {
            JsonObject challenge = r.record();
            challenge.addProperty("company", companyId(store, r));
            store.insert("challenges", "challengeId", challenge);
            return Store.success(null, null);
        });
    }

    /** The business units of a company; with an employee id only those the employee is assigned to. */
    static List<JsonObject> businessUnits(Store store, String companyId, String empId) {
        return store.filter("businessUnits", bu -> {
            if (!Store.text(bu, "company").equals(companyId)) return false;
            if (empId.isEmpty()) return true;
            JsonElement employees = bu.get("employees");
            return employees != null && employees.isJsonArray() && employees.getAsJsonArray().toString().contains("\"" + empId + "\"");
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

    static String companyId(Store store, StandInServer.Request r) {
        JsonObject company = companyOf(store, r);
        return company == null ? "" : Store.text(company, "fld_company_details_id");
    }
}
