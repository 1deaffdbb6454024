/*
 * Pairs a clause id with its text, both starting empty rather than null. toString, which the
 * autocomplete shows, therefore gives an empty string until setClause is called.
 */
package com.nortavex;

/**
 * One clause of the QMS audit master, picked in an autocomplete field that shows its text.
 */
public class ClauseModel {
    String clause_id = "";
    String clause = "";

    public String getClause_id() {
        return clause_id;
    }

    public void setClause_id(String clause_id) {
        this.clause_id = clause_id;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    @Override
    public String toString() {
        return clause;
    }
}
