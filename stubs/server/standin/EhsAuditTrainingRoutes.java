/*
 * Registers named routes on the given server that keep system audits, three-layer audits,
 * trainings and awareness programmes as JSON records in the server's shared store. register must
 * run before any route is called, because it sets the server and store fields that every handler
 * and helper reads. Create, follow-up and approval routes look up or insert a record and overwrite
 * its fields from request parameters, often adding employee, project or area details from other
 * collections; ids that the code numbers itself come from nextId, one above the highest numeric id
 * already stored. The audit and programme list routes filter by comma-separated statuses, ids and
 * the caller's employee ids, then return one page chosen by offset and limit, along with the full
 * match count. Base64 attachments are decoded and written to the server under a fixed prefix plus
 * folder and file name, and the report routes return a one-page PDF built by hand from text lines.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Server stand-in routes of part ehs-audit-training (system and three-layer audits, EHS training, EHS
 * awareness programmes), written from what those screens send and parse. Each create, follow-up and
 * approval changes the stored records; lists answer from them, filtered by the query. Images posted as
 * Base64 are kept under the image URLs the app builds (Constants.IMG_BASE_URL + "ehs/..."); the reports
 * the app downloads are small PDFs written from the stored audit.
 * Seeds: data/ehs-audit-training.json. The master lists these screens share with others (employees, areas,
 * auditors, training types, contractors, divisions) are answered by parts core, core-data and dpr-projects.
 */
public class EhsAuditTrainingRoutes implements StandInServer.Routes {

    static final String IMG = "https://images.example/";
    StandInServer server;
    Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store;
        registerSystemAudit();
        registerThreeLayerAudit();
        registerTraining();
        registerAwareness();
    }

    // ---------------------------------------------------------------- shared helpers

    static Set<String> csv(String value) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : value.split(",")) if (!s.trim().isEmpty()) set.add(s.trim());
        return set;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One page of the records, as the limit and offset parameters ask. */
    static List<JsonObject> page(StandInServer.Request r, List<JsonObject> records) {
        int offset = Math.max(0, number(r.param("offset"), 0));
        int limit = number(r.param("limit"), Integer.MAX_VALUE);
        if (offset >= records.size()) return new ArrayList<>();
        return records.subList(offset, (int) Math.min(records.size(), (long) offset + limit));
    }

    static JsonArray json(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonArray();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String s(JsonObject o, String field) {
        return Store.text(o, field);
    }

    static JsonArray arrayOf(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    String nextId(String collection, String idField) {
        long next = 1;
        for (JsonObject r : store.all(collection)) next = Math.max(next, number(s(r, idField), 0) + 1L);
        return String.valueOf(next);
    }

    /**
     * An employee by id: the login users (part core), the project employees (part core-data) or the
     * audit employees of this part's seed, as {fld_emp_id, fld_emp_name, fld_e_code, fld_user_name, fld_official_email}.
     */
    JsonObject employee(String empId) {
        JsonObject o = new JsonObject();
        o.addProperty("fld_emp_id", empId);
        JsonObject user = store.first("users", "fld_user_employee_id", empId);
        if (user == null) user = store.first("users", "empId", empId);
        if (user != null) {
            o.addProperty("fld_emp_name", s(user, "fld_emp_name"));
            o.addProperty("fld_e_code", s(user, "empCode"));
            o.addProperty("fld_user_name", s(user, "fId_user_name"));
            o.addProperty("fld_official_email", "");
            return o;
        }
        JsonObject e = store.first("auditEmployees", "fld_emp_id", empId);
        if (e == null) e = store.first("projectEmployees", "fld_emp_id", empId);
        for (String key : new String[]{"fld_emp_name", "fld_e_code", "fld_user_name", "fld_official_email"}) o.addProperty(key, e == null ? "" : s(e, key));
        return o;
    }

    /** The id the app compares with the logged-in user's employee id: a login's empId becomes its fld_user_employee_id. */
    String canonical(String id) {
        JsonObject user = store.first("users", "empId", id);
        return user == null ? id : s(user, "fld_user_employee_id");
    }

    /** The ids a user goes by: the app sends some lists the login's empId and compares fld_user_employee_id. */
    Set<String> who(String empId) {
        Set<String> ids = new LinkedHashSet<>();
        if (empId.isEmpty()) return ids;
        ids.add(empId);
        for (JsonObject user : store.where("users", "empId", empId)) ids.add(s(user, "fld_user_employee_id"));
        return ids;
    }

    /** The people of a comma-separated id list as the audit lists give them. */
    JsonArray people(String ids) {
        JsonArray a = new JsonArray();
        for (String given : csv(ids)) {
            String id = canonical(given);
            JsonObject e = employee(id);
            JsonObject p = new JsonObject();
            p.addProperty("fld_site_inc_emp_id", id);
            p.addProperty("fld_site_inc_emp_code", s(e, "fld_e_code"));
            p.addProperty("fld_site_inc_emp_name", s(e, "fld_emp_name"));
            p.addProperty("fld_official_email", s(e, "fld_official_email"));
            a.add(p);
        }
        return a;
    }

    static boolean hasPerson(JsonObject record, String field, Set<String> ids) {
        if (!record.has(field) || !record.get(field).isJsonArray()) return false;
        for (JsonElement e : record.getAsJsonArray(field)) {
            if (ids.contains(s(e.getAsJsonObject(), "fld_site_inc_emp_id"))) return true;
        }
        return false;
    }

    /** The areas of a comma-separated tower id list. */
    JsonArray towers(String projectId, String ids) {
        JsonArray a = new JsonArray();
        for (String id : csv(ids)) {
            JsonObject area = store.first("towers", "projectId", projectId, "tower_id", id);
            JsonObject t = new JsonObject();
            t.addProperty("fld_tower_id", id);
            t.addProperty("fld_tower_name", area == null ? id : s(area, "tower_name"));
            t.addProperty("fld_tower_code", id);
            a.add(t);
        }
        return a;
    }

    String projectName(String projectId) {
        JsonObject p = store.first("projects", "programid", projectId);
        return p == null ? "" : s(p, "programname");
    }

    /** Keeps a file posted as Base64 under IMG + folder + name; returns the name. */
    String saveFile(String folder, String fileName, String base64) {
        if (fileName == null || fileName.isEmpty() || base64 == null || base64.isEmpty()) return "";
        server.putFile(IMG + folder + fileName, Base64.getMimeDecoder().decode(base64));
        return fileName;
    }

    /** A one-page PDF listing the lines, for the reports the app downloads. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static JsonObject respCode200(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", "200");
        o.add(key, value);
        return o;
    }

    // ---------------------------------------------------------------- system audit

    void registerSystemAudit() {
        // getEhsSysAuditList?sysAuditTranId=&projectId=&status=0|1,2,...&empId=&limit=&offset=
        server.route("getEhsSysAuditList", r -> {
            Set<String> status = csv(r.param("status"));
            Set<String> ids = who(r.param("empId"));
            List<JsonObject> found = store.filter("sysAudits", a ->
                    (status.isEmpty() || status.contains(s(a, "fld_status")))
                            && (r.param("sysAuditTranId").isEmpty() || r.param("sysAuditTranId").equals(s(a, "fld_ehs_sys_audit_tran_r1_id")))
                            && (r.param("projectId").isEmpty() || r.param("projectId").equals(s(a, "fld_program_id")))
                            && (ids.isEmpty() || hasPerson(a, "auditorAL", ids) || hasPerson(a, "functionalHeadAL", ids)
                            || ids.contains(s(a, "fld_created_by"))));
            JsonObject answer = respCode200("list", Store.array(page(r, found)));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });
        // getThreeLayerSysAuditMasterList: the system audit checklist, headers with their items
        server.route("getThreeLayerSysAuditMasterList", r -> Store.success("list", Store.array(store.all("sysAuditChecklistMaster"))));
        // createEhsSysAudit: the audit's header, status "1" draft or "2" submitted; answers its id
        server.route("createEhsSysAudit", r -> {
            JsonObject audit = store.first("sysAudits", "tbl_ehs_sys_audit_audit_plan_master_id", r.param("auditPlanId"));
            if (audit == null) return Store.failed("No such audit plan");
            String id = s(audit, "fld_ehs_sys_audit_tran_r1_id");
            if (id.isEmpty() || id.equals("0")) {
                id = nextId("sysAudits", "fld_ehs_sys_audit_tran_r1_id");
                audit.addProperty("fld_ehs_sys_audit_tran_r1_id", id);
            }
            audit.addProperty("fld_status", r.param("status"));
            audit.addProperty("fld_audit_date", r.param("auditDate"));
            audit.addProperty("fld_training_needed", r.param("training_needed"));
            audit.addProperty("fld_strength", r.param("strength"));
            audit.addProperty("fld_weakness", r.param("weakness"));
            audit.addProperty("fld_improvements", r.param("suggestionImpr"));
            audit.addProperty("fld_sys_audit_as_per_schedule", r.param("auditAsPerSchedule"));
            audit.addProperty("fld_tower_id", r.param("areaId"));
            audit.add("towerAL", towers(s(audit, "fld_program_id"), r.param("areaId")));
            audit.addProperty("fld_functional_head", r.param("functionalheadId"));
            audit.add("functionalHeadAL", people(r.param("functionalheadId")));
            audit.addProperty("fld_created_by", r.param("createdBy"));
            audit.addProperty("fld_created_by_name", s(employee(r.param("createdBy")), "fld_emp_name"));
            JsonObject answer = Store.success(null, null);
            answer.addProperty("lastId", id);
            return answer;
        });
        // saveEhsSysAuditChecklist: one answered checklist item with its photographs
        server.route("saveEhsSysAuditChecklist", r -> {
            for (JsonElement e : json(r.param("auditCheckList"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = store.first("sysAuditItems", "sysAuditTranId", r.param("sysAuditTranId"),
                        "fld_ehs_sys_audit_chl_lst_desc_master_id", s(in, "checklistDescId"));
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("sysAuditTranId", r.param("sysAuditTranId"));
                    item.addProperty("fld_ehs_sys_audit_chl_lst_desc_master_id", s(in, "checklistDescId"));
                    item.addProperty("fld_approve_status", "0");
                    store.insert("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", item);
                }
                item.addProperty("fld_ehs_sys_chklist_header_id", s(in, "checklistHeaderId"));
                item.addProperty("fld_observation", s(in, "observation"));
                item.addProperty("fld_remarks", s(in, "remarks"));
                item.addProperty("fld_nc_status", s(in, "ncStatus"));
                item.addProperty("fld_nc_major_minor", s(in, "major_or_minor"));
                item.addProperty("fld_nc_remarkm", s(in, "ncremarks"));
                addImages(arrayOf(item, "creatorImageAL"), "CREATE", s(in, "multipleAttachedment"));
            }
            return Store.success(null, null);
        });
        // getEhsSysAuditChecklistImages?auditTranId= : the checklist with the audit's answers
        server.route("getEhsSysAuditChecklistImages", r -> {
            JsonArray headers = new JsonArray();
            for (JsonObject master : store.all("sysAuditChecklistMaster")) {
                JsonObject header = new JsonObject();
                header.addProperty("fld_ehs_sys_chklist_header_id", s(master, "fld_ehs_sys_audit_chl_lst_hdr_master_id"));
                header.addProperty("fld_desc", s(master, "fld_desc"));
                JsonArray items = new JsonArray();
                for (JsonElement d : master.getAsJsonArray("descList")) {
                    JsonObject desc = d.getAsJsonObject();
                    JsonObject saved = store.first("sysAuditItems", "sysAuditTranId", r.param("auditTranId"),
                            "fld_ehs_sys_audit_chl_lst_desc_master_id", s(desc, "fld_ehs_sys_audit_chl_lst_desc_master_id"));
                    JsonObject item = saved == null ? new JsonObject() : saved.deepCopy();
                    if (saved == null) {
                        item.addProperty("fld_ehs_sys_audit_tran_r2_id", "0");
                        item.addProperty("fld_nc_status", "0");
                        item.addProperty("fld_approve_status", "0");
                    }
                    item.addProperty("fld_desc", s(desc, "fld_desc"));
                    item.addProperty("fld_ehs_sys_audit_chl_lst_desc_master_id", s(desc, "fld_ehs_sys_audit_chl_lst_desc_master_id"));
                    item.addProperty("fld_clause", s(desc, "fld_clause"));
                    arrayOf(item, "creatorImageAL");
                    arrayOf(item, "followUpAL");
                    arrayOf(item, "approvalImageAL");
                    items.add(item);
                }
                header.add("checkListDescAL", items);
                headers.add(header);
            }
            return respCode200("checkListAL", headers);
        });
        // saveEhsSysAuditImageFallowup: the functional head's follow-up of one nonconformity;
        // status "3" submitted, "12" draft
        server.route("saveEhsSysAuditImageFallowup", r -> {
            for (JsonElement e : json(r.param("checkListFlp"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = store.first("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", s(in, "sysAuditTranR2Id"));
                if (item == null) continue;
                item.addProperty("fld_flup_remarks", s(in, "remarks"));
                item.addProperty("fld_corrective_action", s(in, "corrective_action"));
                item.addProperty("fld_nc_flag", s(in, "nc_flag"));
                addImages(arrayOf(item, "followUpAL"), "FollowUP", s(in, "multipleAttachedment"));
            }
            JsonObject audit = store.first("sysAudits", "fld_ehs_sys_audit_tran_r1_id", r.param("sysAuditTranId"));
            if (audit != null) audit.addProperty("fld_status", r.param("status"));
            return Store.success(null, null);
        });
        // UpdateSystemAuditApproval: the auditor accepts ("1") or rejects ("0") one follow-up; a
        // rejected item goes back to the functional head. The audit takes the final status
        // ("5" closed, "4" back to follow-up) with the last item.
        server.route("UpdateSystemAuditApproval", r -> {
            JsonObject item = store.first("sysAuditItems", "fld_ehs_sys_audit_tran_r2_id", r.param("systemTran_r2_id"));
            if (item == null) return Store.failed("No such checklist item");
            item.addProperty("fld_approve_status", r.param("approveStatus").equals("1") ? "1" : "10");
            item.addProperty("fld_approver_remarks", r.param("remarks"));
            item.addProperty("fld_mr_comments", r.param("mr_comments"));
            addImages(arrayOf(item, "approvalImageAL"), "APPROVE", r.param("multipleAttachedment"));
            JsonObject audit = store.first("sysAudits", "fld_ehs_sys_audit_tran_r1_id", r.param("trans_r1_id"));
            if (audit != null && r.param("finalFlag").equals("1")) {
                audit.addProperty("fld_status", r.param("finalStaus"));
                audit.addProperty("fld_total_checklist_count", r.param("totalCount"));
                audit.addProperty("fld_total_checklist_approval_count", r.param("acceptedCount"));
            }
            return Store.success(null, null);
        });
        // UpdatePublishSystemAudit: the auditor publishes the audit (publish status "6")
        server.route("UpdatePublishSystemAudit", r -> {
            JsonObject audit = store.first("sysAudits", "fld_ehs_sys_audit_tran_r1_id", r.param("trans_r1_id"));
            if (audit == null) return Store.failed("No such audit");
            audit.addProperty("fld_publish_status", r.param("status"));
            audit.addProperty("fld_publisher_remarks", r.param("remarks"));
            return Store.success(null, null);
        });
        // getEhsSysAuditPdfReport?id= and getSysAuditNrcReport?id=&flag= : the audit as a PDF
        server.route("getEhsSysAuditPdfReport", r -> pdf(sysAuditReport(r.param("id"), false)));
        server.route("getSysAuditNrcReport", r -> pdf(sysAuditReport(r.param("id"), true)));
    }

    /** Adds the images of a JSON list of {fileName, file} to a record's image list. */
    void addImages(JsonArray images, String type, String attachments) {
        for (JsonElement e : json(attachments)) {
            JsonObject a = e.getAsJsonObject();
            String name = saveFile("ehs/sysaudit/", s(a, "fileName"), s(a, "file"));
            if (name.isEmpty()) continue;
            JsonObject image = new JsonObject();
            image.addProperty("fld_image", name);
            image.addProperty("fld_image_type", type);
            images.add(image);
        }
    }

    List<String> sysAuditReport(String id, boolean nonconformitiesOnly) {
        List<String> lines = new ArrayList<>();
        JsonObject audit = store.first("sysAudits", "fld_ehs_sys_audit_tran_r1_id", id);
        if (audit == null) return Arrays.asList("No such audit: " + id);
        lines.add((nonconformitiesOnly ? "Nonconformity report" : "System audit report") + " " + id + " - " + s(audit, "fld_program_name"));
        lines.add("Audit date: " + s(audit, "fld_audit_date") + "   Status: " + s(audit, "fld_status"));
        lines.add("Strength: " + s(audit, "fld_strength"));
        lines.add("Weakness: " + s(audit, "fld_weakness"));
        for (JsonObject item : store.where("sysAuditItems", "sysAuditTranId", id)) {
            if (nonconformitiesOnly && !s(item, "fld_nc_status").equals("1")) continue;
            lines.add("- " + s(item, "fld_observation") + " [" + s(item, "fld_nc_major_minor") + "] " + s(item, "fld_nc_remarkm")
                    + " / follow-up: " + s(item, "fld_flup_remarks"));
        }
        return lines;
    }

    // ---------------------------------------------------------------- three-layer audit

    void registerThreeLayerAudit() {
        // getEhsAuditList?auditTranId=0&projectId=0&status=0|1,2,...&empId=&limit=&offset=
        server.route("getEhsAuditList", r -> {
            Set<String> status = csv(r.param("status"));
            Set<String> ids = who(r.param("empId"));
            String tranId = r.param("auditTranId").equals("0") ? "" : r.param("auditTranId");
            String projectId = r.param("projectId").equals("0") ? "" : r.param("projectId");
            List<JsonObject> found = store.filter("threeLayerAudits", a ->
                    (status.isEmpty() || status.contains(s(a, "fld_status")))
                            && (tranId.isEmpty() || tranId.equals(s(a, "fld_ehs_audit_tranr_r1_id")))
                            && (projectId.isEmpty() || projectId.equals(s(a, "fld_plan_program_id")))
                            && (ids.isEmpty() || ids.contains(s(a, "fld_shcedular_id")) || hasPerson(a, "creatorAL", ids)
                            || hasPerson(a, "approverAL", ids) || hasPerson(a, "auditorsAL", ids)));
            JsonObject answer = respCode200("list", Store.array(page(r, found)));
            answer.addProperty("totalRecords", String.valueOf(found.size()));
            return answer;
        });
        // getEhsAuditEmployeeList?projectId=&layer= : who approves and who carries out audits of a layer
        server.route("getEhsAuditEmployeeList", r -> {
            JsonArray approvers = new JsonArray(), creators = new JsonArray();
            for (JsonObject e : store.all("auditEmployees")) {
                if (!csv(s(e, "fld_audit_layers")).contains(r.param("layer"))) continue;
                if (!e.has("projectId") || s(e, "projectId").equals(r.param("projectId")) || !r.param("layer").equals("1")) {
                    if (s(e, "fld_audit_role").equals("approver")) approvers.add(e);
                    if (s(e, "fld_audit_role").equals("creator")) creators.add(e);
                }
            }
            JsonObject answer = respCode200("approverAL", approvers);
            answer.add("creatorAL", creators);
            return answer;
        });
        // scheduleEhsAudit: schedules an audit of a layer for a project (status "0", not published)
        server.route("scheduleEhsAudit", r -> {
            JsonObject audit = new JsonObject();
            String projectId = r.param("planPorjectId");
            JsonObject scheduler = employee(r.param("createdBy"));
            audit.addProperty("fld_status", "0");
            audit.addProperty("fld_publish_status", "10");
            audit.addProperty("fld_layer", r.param("layer"));
            audit.addProperty("fld_schedule_date", r.param("date"));
            audit.addProperty("fld_schedule_to_date", r.param("toDate"));
            audit.addProperty("fld_plan_program_id", projectId);
            audit.addProperty("fld_plan_program_name", projectName(projectId));
            audit.addProperty("fld_program_id", projectId);
            audit.addProperty("fld_program_name", projectName(projectId));
            audit.addProperty("fld_shcedular_id", r.param("createdBy"));
            audit.addProperty("fld_shcedular_name", s(scheduler, "fld_emp_name"));
            audit.addProperty("fld_shcedular_code", s(scheduler, "fld_e_code"));
            audit.addProperty("fld_created_by", r.param("createdBy"));
            audit.addProperty("fld_created_by_name", s(scheduler, "fld_emp_name"));
            audit.addProperty("fld_created_by_code", s(scheduler, "fld_e_code"));
            audit.addProperty("fld_created_date", now("yyyy-MM-dd HH:mm:ss"));
            audit.add("creatorAL", people(r.param("creatersId")));
            audit.add("approverAL", people(r.param("approversId").equals("0") ? "" : r.param("approversId")));
            audit.add("auditorsAL", new JsonArray());
            audit.add("towerAL", new JsonArray());
            String id = store.insert("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", audit);
            JsonObject answer = Store.success(null, null);
            answer.addProperty("lastId", id);
            return answer;
        });
        // getThreeLayerAuditMasterList / getThreeLayerAuditImgMaster: the checklist and photo categories
        server.route("getThreeLayerAuditMasterList", r -> Store.success("list", Store.array(store.all("threeLayerChecklistMaster"))));
        server.route("getThreeLayerAuditImgMaster", r -> Store.success("list", Store.array(store.all("threeLayerImgMaster"))));
        // createEhsAudit: the audit with its scores, status "1" draft or "2" submitted
        server.route("createEhsAudit", r -> {
            JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", r.param("auditTranId"));
            if (audit == null) return Store.failed("No such audit");
            String projectId = s(audit, "fld_plan_program_id");
            audit.addProperty("fld_status", r.param("status"));
            audit.addProperty("fld_project_start_date", r.param("projectDate"));
            audit.addProperty("fld_project_end_date", r.param("projectCompletionDate"));
            audit.addProperty("fld_date_of_inspection", r.param("dateOfInspection"));
            audit.addProperty("fld_tower_id", r.param("areaId"));
            audit.add("towerAL", towers(projectId, r.param("areaId")));
            JsonObject ehs = employee(r.param("siteEhsRepresentative"));
            audit.addProperty("fld_ehs_inc_emp_id", canonical(r.param("siteEhsRepresentative")));
            audit.addProperty("fld_ehs_inc_emp_name", s(ehs, "fld_emp_name"));
            audit.addProperty("fld_ehs_inc_emp_code", s(ehs, "fld_e_code"));
            audit.add("auditorsAL", people(r.param("auditorName")));
            int total = 0, given = 0;
            for (JsonElement e : json(r.param("auditCheckList"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject score = store.first("threeLayerScores", "auditTranId", r.param("auditTranId"), "checklistDescId", s(in, "checklistDescId"));
                if (score == null) {
                    score = new JsonObject();
                    score.addProperty("auditTranId", r.param("auditTranId"));
                    score.addProperty("checklistDescId", s(in, "checklistDescId"));
                    store.all("threeLayerScores").add(score);
                }
                for (String key : new String[]{"checklistHeaderId", "score", "headerNaFlag", "flag", "remarks"}) score.addProperty(key, s(in, key));
                if (!s(in, "flag").equals("1")) {
                    total += number(maxScore(s(in, "checklistDescId")), 0);
                    given += Math.max(0, number(s(in, "score"), 0));
                }
            }
            audit.addProperty("fld_tot_score", String.valueOf(total));
            audit.addProperty("fld_user_score", String.valueOf(given));
            JsonObject answer = Store.success(null, null);
            answer.addProperty("lastId", r.param("auditTranId"));
            return answer;
        });
        // saveEhsImageCreator: the auditors' photographs, each with its category and checklist
        server.route("saveEhsImageCreator", r -> {
            for (JsonElement e : json(r.param("multipleAttachement"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject image = store.first("threeLayerImages", "fld_ehs_audit_tranr_r1_image_id", s(in, "auditTranrR1ImageId"));
                if (image == null) {
                    image = new JsonObject();
                    image.addProperty("auditTranId", r.param("auditTranId"));
                    image.addProperty("fld_flup_remarks", "");
                    image.addProperty("fld_flup_image", "");
                    image.addProperty("fld_flup_img_date", "");
                    store.insert("threeLayerImages", "fld_ehs_audit_tranr_r1_image_id", image);
                }
                String file = saveFile("ehs/audit/", s(in, "fileName"), s(in, "file"));
                if (!file.isEmpty()) image.addProperty("fld_creator_image", file);
                image.addProperty("fld_creator_remarks", s(in, "remarks"));
                image.addProperty("fld_created_by", r.param("empId"));
                image.addProperty("fld_creator_img_date", now("yyyy-MM-dd HH:mm:ss"));
                image.addProperty("fld_ehs_audit_image_cat_master_id", s(in, "masterId"));
                JsonObject category = store.first("threeLayerImgMaster", "fld_ehs_audit_image_cat_master_id", s(in, "masterId"));
                image.addProperty("fld_ehs_audit_image_cat_master_desc", category == null ? "" : s(category, "fld_desc"));
                if (in.has("headerCheckList")) {
                    image.addProperty("fld_header_checklist_id", s(in, "headerCheckList"));
                    image.addProperty("fld_header_checklist_name", headerName(s(in, "headerCheckList")));
                }
            }
            return Store.success(null, null);
        });
        // getEhsAuditChecklistImages?auditTranId= : the scores, the photographs and the approver's photographs
        server.route("getEhsAuditChecklistImages", r -> {
            String tranId = r.param("auditTranId");
            JsonArray headers = new JsonArray();
            for (JsonObject master : store.all("threeLayerChecklistMaster")) {
                JsonObject header = new JsonObject();
                String headerId = s(master, "fld_ehs_audit_chl_lst_hdr_master_id");
                header.addProperty("fld_ehs_chklist_header_id", headerId);
                header.addProperty("fld_desc", s(master, "fld_desc"));
                JsonArray items = new JsonArray();
                for (JsonElement d : master.getAsJsonArray("descList")) {
                    JsonObject desc = d.getAsJsonObject();
                    JsonObject score = store.first("threeLayerScores", "auditTranId", tranId, "checklistDescId", s(desc, "fld_ehs_audit_chl_lst_desc_master_id"));
                    JsonObject item = new JsonObject();
                    item.addProperty("fld_desc", s(desc, "fld_desc"));
                    item.addProperty("fld_ehs_chklist_desc_id", s(desc, "fld_ehs_audit_chl_lst_desc_master_id"));
                    item.addProperty("fld_max_score", s(desc, "fld_max_score"));
                    item.addProperty("fld_score", score == null ? "-1" : s(score, "score"));
                    item.addProperty("fld_desc_na_flag", score == null ? "0" : s(score, "flag"));
                    item.addProperty("fld_header_na_flag", score == null ? "0" : s(score, "headerNaFlag"));
                    item.addProperty("fld_remarks", score == null ? "" : s(score, "remarks"));
                    items.add(item);
                }
                header.add("checkListDescAL", items);
                headers.add(header);
            }
            JsonObject answer = respCode200("checkListAL", headers);
            answer.add("creatorImageAL", Store.array(store.where("threeLayerImages", "auditTranId", tranId)));
            answer.add("approverImageAL", Store.array(store.where("threeLayerApproverImages", "auditTranId", tranId)));
            return answer;
        });
        // saveEhsImageFallowup: the auditors' follow-up of each photograph; status "5" submitted, "9" draft
        server.route("saveEhsImageFallowup", r -> {
            for (JsonElement e : json(r.param("multipleAttachement"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject image = store.first("threeLayerImages", "fld_ehs_audit_tranr_r1_image_id", s(in, "auditTranrR1ImageId"));
                if (image == null) continue;
                image.addProperty("fld_flup_remarks", s(in, "remarks"));
                String file = saveFile("ehs/audit/", s(in, "fileName"), s(in, "file"));
                if (!file.isEmpty()) {
                    image.addProperty("fld_flup_image", file);
                    image.addProperty("fld_flup_img_date", now("yyyy-MM-dd HH:mm:ss"));
                }
            }
            JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", r.param("tranId"));
            if (audit != null) audit.addProperty("fld_status", r.param("status"));
            return Store.success(null, null);
        });
        // approvedEhsAudit: the approver's remarks and photographs (status "3")
        server.route("approvedEhsAudit", r -> {
            JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", r.param("auditTranId"));
            if (audit == null) return Store.failed("No such audit");
            JsonObject approver = employee(r.param("approvedBy"));
            audit.addProperty("fld_status", r.param("status"));
            audit.addProperty("fld_approver_remarks", r.param("remarks"));
            audit.addProperty("fld_approved_by", r.param("approvedBy"));
            audit.addProperty("fld_approved_by_name", s(approver, "fld_emp_name"));
            audit.addProperty("fld_approved_by_code", s(approver, "fld_e_code"));
            for (JsonElement e : json(r.param("multipleAttachement"))) {
                JsonObject in = e.getAsJsonObject();
                String file = saveFile("ehs/audit/", s(in, "fileName"), s(in, "file"));
                if (file.isEmpty()) continue;
                JsonObject image = new JsonObject();
                image.addProperty("auditTranId", r.param("auditTranId"));
                image.addProperty("fld_image", file);
                image.addProperty("fld_remarks", r.param("remarks"));
                image.addProperty("fld_created_by", r.param("approvedBy"));
                image.addProperty("fld_created_date", now("yyyy-MM-dd HH:mm:ss"));
                store.insert("threeLayerApproverImages", "fld_ehs_audit_tranr_r4_arrrove_image", image);
            }
            return Store.success(null, null);
        });
        // pusblishEhsAudit: the scheduler publishes the audit (its publish status leaves "10")
        server.route("pusblishEhsAudit", r -> {
            JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", r.param("auditTranId"));
            if (audit == null) return Store.failed("No such audit");
            audit.addProperty("fld_publish_status", r.param("status"));
            audit.addProperty("fld_publish_remarks", r.param("publishRemarks"));
            return Store.success(null, null);
        });
        // acknowladgeEhsAudit: the scheduler acknowledges the followed-up audit, which closes it ("7")
        server.route("acknowladgeEhsAudit", r -> {
            JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", r.param("tran1Id"));
            if (audit == null) return Store.failed("No such audit");
            audit.addProperty("fld_status", r.param("status"));
            audit.addProperty("fld_acknowladge_remarks", r.param("remarks"));
            return Store.success(null, null);
        });
        // getThreeLayerAuditReport?id= and getThreeLayerAuditPhotographs?id=&flag= : the audit as a PDF
        server.route("getThreeLayerAuditReport", r -> pdf(threeLayerReport(r.param("id"), false)));
        server.route("getThreeLayerAuditPhotographs", r -> pdf(threeLayerReport(r.param("id"), true)));
    }

    String maxScore(String descId) {
        for (JsonObject master : store.all("threeLayerChecklistMaster")) {
            for (JsonElement d : master.getAsJsonArray("descList")) {
                if (s(d.getAsJsonObject(), "fld_ehs_audit_chl_lst_desc_master_id").equals(descId)) return s(d.getAsJsonObject(), "fld_max_score");
            }
        }
        return "0";
    }

    String headerName(String headerId) {
        JsonObject header = store.first("threeLayerChecklistMaster", "fld_ehs_audit_chl_lst_hdr_master_id", headerId);
        return header == null ? "" : s(header, "fld_desc");
    }

    List<String> threeLayerReport(String id, boolean photographs) {
        JsonObject audit = store.first("threeLayerAudits", "fld_ehs_audit_tranr_r1_id", id);
        if (audit == null) return Arrays.asList("No such audit: " + id);
        List<String> lines = new ArrayList<>();
        lines.add((photographs ? "Audit photographs " : "Audit report ") + id + " - " + s(audit, "fld_plan_program_name") + " (layer " + s(audit, "fld_layer") + ")");
        lines.add("Inspected: " + s(audit, "fld_date_of_inspection") + "   Score: " + s(audit, "fld_user_score") + "/" + s(audit, "fld_tot_score"));
        for (JsonObject image : store.where("threeLayerImages", "auditTranId", id)) {
            lines.add("- " + s(image, "fld_ehs_audit_image_cat_master_desc") + ": " + s(image, "fld_creator_remarks")
                    + (photographs ? " (" + s(image, "fld_creator_image") + ")" : "") + " / follow-up: " + s(image, "fld_flup_remarks"));
        }
        return lines;
    }

    // ---------------------------------------------------------------- EHS training

    void registerTraining() {
        // getTrainingTypeMasterQuestion?&typeId= : a training type's questions and videos
        server.route("getTrainingTypeMasterQuestion", r -> {
            JsonObject type = store.first("trainingTypes", "fld_ehs_training_type_master_id", r.param("typeId"));
            JsonObject answer = Store.success(null, null);
            for (String key : new String[]{"preQuestionListAL", "postQuestionListAL", "videoLinkListAL", "videoURLListAL"}) {
                answer.add(key, type == null ? new JsonArray() : arrayOf(type, key).deepCopy());
            }
            return answer;
        });
        // CreateTrainingOffline / CreateTrainingOnline: a training held on the project
        server.route("CreateTrainingOffline", r -> createTraining(r, "offline"));
        server.route("CreateTrainingOnline", r -> createTraining(r, "online"));
        // getTrainingOffline?project=&user_id=&tran_id= and getTrainingOnline?project=&user_id=&status=&tran_id=
        server.route("getTrainingOffline", r -> Store.success("data", Store.array(trainings(r, "offline"))));
        server.route("getTrainingOnline", r -> Store.success("data", Store.array(trainings(r, "online"))));
        // ParticipantAcknowledgementOffline: a staff participant acknowledges a recorded training
        server.route("ParticipantAcknowledgementOffline", r -> {
            JsonObject training = store.first("trainings", "fld_ehs_training_tran_id", r.param("training_tran_id"));
            if (training == null) return Store.failed("No such training");
            String acknowledged = s(training, "fld_partpnt_acknowledgement");
            training.addProperty("fld_partpnt_acknowledgement", acknowledged.isEmpty() ? r.param("participant_name") : acknowledged + "," + r.param("participant_name"));
            return Store.success(null, null);
        });
        // ApprovedTrainingModual: a participant's answers to an online training's quiz; the training
        // closes ("2") once every participant has answered
        server.route("ApprovedTrainingModual", r -> {
            JsonObject training = store.first("trainings", "fld_ehs_training_tran_id", r.param("trainingTranId"));
            if (training == null) return Store.failed("No such training");
            JsonObject type = store.first("trainingTypes", "fld_ehs_training_type_master_id", s(training, "fld_ehs_training_type_master_id"));
            JsonObject participant = null;
            for (JsonElement p : arrayOf(training, "participantList")) {
                if (s(p.getAsJsonObject(), "fld_participant_emp_id").equals(r.param("userId"))) participant = p.getAsJsonObject();
            }
            if (participant == null) return Store.failed("Not a participant of this training");
            participant.add("preQuestionList", answers(type, "pre", r.param("preQueIdAnsIdArray"), participant));
            participant.add("postQuestionList", answers(type, "post", r.param("postQueIdAnsIdArray"), participant));
            participant.addProperty("fld_participant_status", r.param("status"));
            String attempted = s(training, "attemptedParticipantNames");
            String name = s(participant, "fld_participant_name");
            if (!csv(attempted).contains(name)) training.addProperty("attemptedParticipantNames", attempted.isEmpty() ? name : attempted + "," + name);
            boolean all = true;
            for (JsonElement p : arrayOf(training, "participantList")) {
                all &= s(p.getAsJsonObject(), "fld_participant_status").equals("2");
            }
            if (all) training.addProperty("fld_status", "2");
            return Store.success(null, null);
        });
    }

    /** Keeps what the app posted (as part core-data's upload of the same services does) and the training as the lists show it. */
    JsonObject createTraining(StandInServer.Request r, String mode) {
        JsonObject training = r.record();
        String id = nextId("trainings", "fld_ehs_training_tran_id");
        training.addProperty("id", id);
        JsonObject creator = employee(r.param("createdBy"));
        JsonObject type = store.first("trainingTypes", "fld_ehs_training_type_master_id", r.param("training_type_master_id"));
        training.addProperty("fld_ehs_training_tran_id", id);
        training.addProperty("mode", mode);
        training.addProperty("fld_status", "1");
        training.addProperty("fld_program_id", r.param("project"));
        training.addProperty("fld_program_name", projectName(r.param("project")));
        training.addProperty("fld_created_by_id", r.param("createdBy"));
        training.addProperty("fld_created_by_name", s(creator, "fld_emp_name"));
        training.addProperty("fld_created_date", now("yyyy-MM-dd HH:mm:ss"));
        training.addProperty("fld_training_date", r.param("training_date"));
        training.addProperty("fld_training_desc", r.param("description_of_training"));
        training.addProperty("fld_training_as_planned", r.param("training_conducted_as"));
        training.addProperty("fld_ehs_training_type_master_id", r.param("training_type_master_id"));
        training.addProperty("fld_training_name", type == null ? "" : s(type, "fld_training_name"));
        training.addProperty("fld_training_type_name", type == null ? "" : s(type, "fld_training_name"));
        training.addProperty("fld_training_from", r.param("training_from"));
        training.addProperty("fld_training_to", r.param("training_to"));
        training.addProperty("fld_staff_type", r.param("fld_staff_type"));
        training.addProperty("fld_partpnt_acknowledgement", "");
        training.addProperty("attemptedParticipantNames", "");
        JsonArray participants = new JsonArray();
        int n = 0;
        for (JsonElement e : json(r.param("name_of_participants"))) {
            String empId = canonical(s(e.getAsJsonObject(), "emp_id"));
            JsonObject p = new JsonObject();
            p.addProperty("fld_participant_emp_id", empId);
            p.addProperty("fld_ehs_training_tran_participant_id", id + "-" + (++n));
            p.addProperty("fld_participant_name", s(employee(empId), "fld_emp_name"));
            p.addProperty("fld_participant_status", "0");
            p.add("preQuestionList", new JsonArray());
            p.add("postQuestionList", new JsonArray());
            p.add("videoLinkList", new JsonArray());
            participants.add(p);
        }
        training.add("participantList", participants);
        JsonArray workers = new JsonArray();
        for (JsonElement e : json(r.param("name_of_workers"))) {
            JsonObject in = e.getAsJsonObject();
            JsonObject w = new JsonObject();
            w.addProperty("fld_ehs_training_tran_offline_participants_t1_id", id + "-w" + (workers.size() + 1));
            // the workers as the app's ParticipantsModel writes them (worker_name, sub_contractor_id, ...)
            JsonObject vendor = store.first("dprVendors", "vendorId", s(in, "sub_contractor_id"));
            w.addProperty("fld_participant_name", s(in, "worker_name"));
            w.addProperty("fld_sub_contractor_id", s(in, "sub_contractor_id"));
            w.addProperty("fld_sub_contractor_name", vendor == null ? s(in, "sub_contractor_id") : s(vendor, "name"));
            w.addProperty("fld_trade_id", s(in, "trade"));
            w.addProperty("fld_other_contractor", s(in, "other_contractor"));
            workers.add(w);
        }
        training.add("workersList", workers);
        JsonArray attachments = new JsonArray();
        for (JsonElement e : json(r.param("attachment"))) {
            JsonObject in = e.getAsJsonObject();
            String name = saveFile("ehs/Training/Attachment/" + id + "/", s(in, "fileName"), s(in, "file"));
            if (!name.isEmpty()) attachments.add(name);
        }
        training.add("attachments", attachments);
        String signature = "";
        if (!r.param("digital_signature").trim().isEmpty()) {
            JsonObject in = JsonParser.parseString(r.param("digital_signature")).getAsJsonObject();
            signature = saveFile("ehs/Training/DigitalSignature/" + id + "/", s(in, "fileName"), s(in, "file"));
        }
        training.addProperty("fld_digital_sig", signature);
        store.all("trainings").add(training);
        JsonObject answer = Store.success(null, null);
        answer.addProperty("lastId", id);
        return answer;
    }

    List<JsonObject> trainings(StandInServer.Request r, String mode) {
        Set<String> ids = who(r.param("user_id"));
        return store.filter("trainings", t -> {
            if (!s(t, "mode").equals(mode) || !s(t, "fld_program_id").equals(r.param("project"))) return false;
            if (!r.param("tran_id").isEmpty() && !r.param("tran_id").equals(s(t, "fld_ehs_training_tran_id"))) return false;
            if (!r.param("status").isEmpty() && !r.param("status").equals(s(t, "fld_status"))) return false;
            if (ids.isEmpty() || ids.contains(s(t, "fld_created_by_id"))) return true;
            for (JsonElement p : arrayOf(t, "participantList")) {
                if (ids.contains(s(p.getAsJsonObject(), "fld_participant_emp_id"))) return true;
            }
            return false;
        });
    }

    /** A participant's answers ({pre|post}QuesId, {pre|post}AnsId) as the training lists show them. */
    JsonArray answers(JsonObject type, String which, String posted, JsonObject participant) {
        JsonArray list = new JsonArray();
        for (JsonElement e : json(posted)) {
            JsonObject in = e.getAsJsonObject();
            String questionId = s(in, which + "QuesId"), answerId = s(in, which + "AnsId");
            String question = "", answer = "";
            if (type != null) {
                for (JsonElement q : arrayOf(type, which + "QuestionListAL")) {
                    JsonObject qo = q.getAsJsonObject();
                    if (!s(qo, "fld_ehs_training_" + which + "_que_id").equals(questionId)) continue;
                    question = s(qo, "fld_question");
                    for (JsonElement a : arrayOf(qo, "AnswerList")) {
                        if (s(a.getAsJsonObject(), "fld_ehs_training_" + which + "_que_ans_id").equals(answerId)) answer = s(a.getAsJsonObject(), "fld_ans");
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("fld_ehs_training_" + which + "_que_id", questionId);
            o.addProperty("fld_" + which + "_question", question);
            o.addProperty("fld_" + which + "_ans", answer);
            o.addProperty("fld_ans", answer);
            o.addProperty("fld_post_ques_attempted", s(in, which + "QuesAttempted"));
            o.addProperty("fld_ehs_training_tran_offline_participants_t3_id", s(participant, "fld_ehs_training_tran_participant_id"));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- EHS awareness programme

    void registerAwareness() {
        // getEhsProgramList / getEhsProgramRewardList: programme types and reasons for an award
        server.route("getEhsProgramList", r -> Store.success("list", Store.array(store.all("ehsProgramTypes"))));
        server.route("getEhsProgramRewardList", r -> Store.success("list", Store.array(store.all("ehsRewardReasons"))));
        // createEhsProgram: a programme proposed before it is held (status "0"), for the project manager
        server.route("createEhsProgram", r -> {
            JsonObject program = new JsonObject();
            JsonObject creator = employee(r.param("createdBy"));
            String id = nextId("ehsPrograms", "fld_ehs_program_part1_id");
            program.addProperty("fld_ehs_program_part1_id", id);
            program.addProperty("fld_ehs_program_part2_id", "");
            program.addProperty("fld_status", r.param("status"));
            program.addProperty("fld_program_id", r.param("projectId"));
            program.addProperty("fld_program_name", projectName(r.param("projectId")));
            program.addProperty("fld_created_by", r.param("createdBy"));
            program.addProperty("fld_emp_name", s(creator, "fld_emp_name"));
            program.addProperty("fld_user_name", s(creator, "fld_e_code"));
            program.addProperty("fld_created_date", now("yyyy-MM-dd HH:mm:ss"));
            program.addProperty("fld_pm_emp_id", canonical(r.param("pmEmpId")));
            setProgramType(program, r.param("ehsProgramtypeMasterId"));
            program.addProperty("fld_event_desc", r.param("eventDesc"));
            program.addProperty("fld_cost_proposed", r.param("costProposed"));
            program.addProperty("fld_remarks", r.param("remarks"));
            program.add("multipleCreatorImgArr", programImages(id, r.param("multipleAttachement")));
            store.all("ehsPrograms").add(program);
            JsonObject answer = Store.success(null, null);
            answer.addProperty("lastId", id);
            return answer;
        });
        // approvalEhsProgram: the project manager approves ("1") or rejects ("2") the proposal
        server.route("approvalEhsProgram", r -> {
            JsonObject program = store.first("ehsPrograms", "fld_ehs_program_part1_id", r.param("ehsProgramPart1Id"));
            if (program == null) return Store.failed("No such programme");
            program.addProperty("fld_status", r.param("status"));
            program.addProperty("fld_cost_proposed_by_pm", r.param("costProposed"));
            program.addProperty("fld_pm_remarks", r.param("remarks"));
            program.add("multiplePmImgArr", programImages(r.param("ehsProgramPart1Id"), r.param("multipleAttachement")));
            return Store.success(null, null);
        });
        // followupEhsProgram: what was held and who got an award; status "3" for an approved
        // programme, "4" for one recorded afterwards (ehsProgramPart1Id "0")
        server.route("followupEhsProgram", r -> {
            JsonObject program = store.first("ehsPrograms", "fld_ehs_program_part1_id", r.param("ehsProgramPart1Id"));
            if (program == null) {
                if (!r.param("ehsProgramPart1Id").equals("0")) return Store.failed("No such programme");
                JsonObject creator = employee(r.param("createdBy"));
                program = new JsonObject();
                program.addProperty("fld_ehs_program_part1_id", nextId("ehsPrograms", "fld_ehs_program_part1_id"));
                program.addProperty("fld_program_id", r.param("projectId"));
                program.addProperty("fld_program_name", projectName(r.param("projectId")));
                program.addProperty("fld_created_by", r.param("createdBy"));
                program.addProperty("fld_emp_name", s(creator, "fld_emp_name"));
                program.addProperty("fld_user_name", s(creator, "fld_e_code"));
                program.addProperty("fld_created_date", now("yyyy-MM-dd HH:mm:ss"));
                program.addProperty("fld_pm_emp_id", "0");
                store.all("ehsPrograms").add(program);
            }
            String part2 = nextId("ehsPrograms", "fld_ehs_program_part2_id");
            program.addProperty("fld_ehs_program_part2_id", part2);
            program.addProperty("fld_status", r.param("status"));
            setProgramType(program, r.param("ehsProgramtypeMasterId"));
            program.addProperty("fld_actual_exp", r.param("actualExpense"));
            program.addProperty("fld_agenda", r.param("agenda"));
            program.addProperty("fld_desc", r.param("desc"));
            program.addProperty("fld_ehs_program_part2_Desc", r.param("desc"));
            JsonArray workers = new JsonArray();
            for (JsonElement e : json(r.param("empAwadee"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject emp = employee(s(in, "empId"));
                JsonObject a = new JsonObject();
                a.addProperty("fld_awardee_emp_id", s(in, "empId"));
                a.addProperty("fld_emp_name", s(emp, "fld_emp_name"));
                a.addProperty("fld_user_name", s(emp, "fld_e_code"));
                a.addProperty("fld_ehs_program_reason_award_master_id", s(in, "awrdeeId"));
                a.addProperty("fld_ehs_program_reason_award_master_name", rewardReason(s(in, "awrdeeId")));
                a.addProperty("fld_remarks", s(in, "remarks"));
                workers.add(a);
            }
            program.add("awardeeEmpArr", workers);
            JsonArray staff = new JsonArray();
            for (JsonElement e : json(r.param("staffAwadee"))) {
                JsonObject in = e.getAsJsonObject();
                JsonObject vendor = store.first("dprVendors", "vendorId", s(in, "contractor"));
                if (vendor == null) vendor = store.first("projectVendors", "vendorId", s(in, "contractor"));
                JsonObject a = new JsonObject();
                a.addProperty("fld_ehs_program_part2_b_id", part2 + "-" + (staff.size() + 1));
                a.addProperty("fld_sub_con_name", s(in, "staffName"));
                a.addProperty("fld_vendor_id", s(in, "contractor"));
                a.addProperty("fld_vendor_name", vendor == null ? "" : s(vendor, "name"));
                a.addProperty("fld_ehs_program_reason_award_master_id", s(in, "awrdeeId"));
                a.addProperty("fld_desc", rewardReason(s(in, "awrdeeId")));
                a.addProperty("fld_remarks", s(in, "remarks"));
                staff.add(a);
            }
            program.add("staffNameArr", staff);
            program.add("multipleFollowUpImgArr", programImages(part2, r.param("multipleAttachement")));
            return Store.success(null, null);
        });
        // getEhsProgramAndAwaressList?projectId=&empId=&offset=&limit=&ehsProgramPart1Id=&status=0|1|2|3,4
        server.route("getEhsProgramAndAwaressList", r -> {
            Set<String> status = csv(r.param("status"));
            List<JsonObject> found = store.filter("ehsPrograms", p -> s(p, "fld_program_id").equals(r.param("projectId"))
                    && (status.isEmpty() || status.contains(s(p, "fld_status")))
                    && (r.param("ehsProgramPart1Id").isEmpty() || r.param("ehsProgramPart1Id").equals(s(p, "fld_ehs_program_part1_id")))
                    && involves(p, who(r.param("empId"))));
            JsonObject answer = Store.success("list", Store.array(page(r, found)));
            answer.addProperty("totalRecord", String.valueOf(found.size()));
            return answer;
        });
        // getEhsProgramAndAwaressFollowList?projectId=&empId=&offset=&limit=&ehsProgramPart2Id= : programmes followed up
        server.route("getEhsProgramAndAwaressFollowList", r -> {
            List<JsonObject> found = store.filter("ehsPrograms", p -> s(p, "fld_program_id").equals(r.param("projectId"))
                    && !s(p, "fld_ehs_program_part2_id").isEmpty()
                    && (r.param("ehsProgramPart2Id").isEmpty() || r.param("ehsProgramPart2Id").equals(s(p, "fld_ehs_program_part2_id")))
                    && involves(p, who(r.param("empId"))));
            JsonObject answer = Store.success("list", Store.array(page(r, found)));
            answer.addProperty("totalRecord", String.valueOf(found.size()));
            return answer;
        });
    }

    static boolean involves(JsonObject program, Set<String> ids) {
        return ids.isEmpty() || ids.contains(s(program, "fld_created_by")) || ids.contains(s(program, "fld_pm_emp_id"));
    }

    void setProgramType(JsonObject program, String typeId) {
        JsonObject type = store.first("ehsProgramTypes", "fld_ehs_program_type_master_id", typeId);
        program.addProperty("fld_ehs_program_type_master_id", typeId);
        program.addProperty("fld_ehs_program_type_master_name", type == null ? "" : s(type, "fld_desc"));
    }

    String rewardReason(String id) {
        JsonObject reason = store.first("ehsRewardReasons", "fld_ehs_program_reason_award_master_id", id);
        return reason == null ? "" : s(reason, "fld_desc");
    }

    JsonArray programImages(String folderId, String attachments) {
        JsonArray images = new JsonArray();
        for (JsonElement e : json(attachments)) {
            JsonObject in = e.getAsJsonObject();
            String name = saveFile("ehs/program/" + folderId + "/", s(in, "fileName"), s(in, "file"));
            if (name.isEmpty()) continue;
            JsonObject image = new JsonObject();
            image.addProperty("fld_attachment", name);
            images.add(image);
        }
        return images;
    }
}
