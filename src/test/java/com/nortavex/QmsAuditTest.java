/*
 * Exercises QMS audit creation end to end: the test logs in through the drawer, fills the audit
 * form, waits for the checklist request the chosen clause triggers, submits, then checks both the
 * server's stored audit and the status list. The dashboard activity is kept and reused after the
 * form closes, so one login covers creation and listing.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

/** QMS audit (drawer "QMS Audit"): an audit with its department, auditee, dates and clauses, then its list. */
public class QmsAuditTest extends AppTest {

    @Test
    public void auditCreatedWithItsClausesIsListedOpen() {
        // drawer signs out first, so asha's login starts from cleared preferences.
        Activity dashboard = QmsScreens.drawer("asha", "QMS Audit");
        QmsScreens.tap(dashboard, dashboard.getString(R.string.audit_creation));
        Activity form = Start.next(dashboard);
        QmsScreens.pick(form, R.id.department_auto, "Civil");
        QmsScreens.pick(form, R.id.auditee_auto, "Ravi Menon");
        // DatePickerDialog months count from 0, so (2026, 11, 15) is 15 December 2026.
        QmsScreens.date(form, R.id.start_date, 2026, 11, 15);
        QmsScreens.date(form, R.id.end_date, 2026, 11, 16);
        QmsScreens.pick(form, R.id.clause_auto, "7.5 Documented information");
        // Waits until the clause pick has made exactly one checklist request, so the submission
        // does not race that pending request.
        assertTrue(Start.settleUntil(() -> server.received("getQMSAuditChecklist").size() == 1));
        QmsScreens.type(form, R.id.remarkedit, "Two drawings superseded on site");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(QMSAuditDashBoardActivity.class.getName(), Start.nextIntent(form).getComponent().getClassName());

        // Reads the live store object by program id "11", so the assertions see what the submit
        // request left in the store.
        JsonObject audit = server.store.first("qmsAudits", "fld_program_id", "11");
        assertEquals("0", audit.get("fld_status").getAsString());
        // E102 is the employee id the seed data in these tests gives Ravi Menon, the auditee
        // picked above.
        assertEquals("E102", audit.get("fld_area_incharge").getAsString());
        JsonObject clause = audit.getAsJsonArray("auditDetails").get(0).getAsJsonObject();
        // The clause's checklist ids come back joined by a comma, "11,12", with the typed remark
        // on the same clause entry.
        assertEquals("11,12", clause.get("checklistId").getAsString());
        assertEquals("Two drawings superseded on site", clause.get("remarks").getAsString());

        // The status tile is tapped on the original dashboard, which is still usable after the
        // form finished.
        QmsScreens.tap(dashboard, dashboard.getString(R.string.audit_status));
        Activity status = Start.next(dashboard);
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(status).contains("7.5 Documented information")));
    }
}
