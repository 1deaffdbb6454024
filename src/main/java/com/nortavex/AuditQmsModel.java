/*
 * Holds a checklist name, a clause and remarks together with lists of checklist and clause
 * strings, as a serializable value with plain getters and setters. Every field starts null, and
 * the list setters keep the caller's list itself.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditQmsModel implements Serializable {
   String check_listname;
    String clause,remakrs;
   ArrayList<String> checklist_arraylist;
    ArrayList<String> clause_arraylist;

    public String getCheck_listname() {
        return check_listname;
    }

    public ArrayList<String> getChecklist_arraylist() {
        return checklist_arraylist;
    }

    public void setChecklist_arraylist(ArrayList<String> checklist_arraylist) {
        this.checklist_arraylist = checklist_arraylist;
    }

    public void setCheck_listname(String check_listname) {
        this.check_listname = check_listname;
    }

    public ArrayList<String> getClause_arraylist() {
        return clause_arraylist;
    }

    public void setClause_arraylist(ArrayList<String> clause_arraylist) {
        this.clause_arraylist = clause_arraylist;
    }

    public String getRemakrs() {
        return remakrs;
    }

    public void setRemakrs(String remakrs) {
        this.remakrs = remakrs;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }
}
