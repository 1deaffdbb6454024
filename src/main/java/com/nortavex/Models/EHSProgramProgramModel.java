/*
 * Holds a programme id and name and shows the name through toString.
 */
package com.nortavex.Models;

/**
 * One EHS awareness programme of the programme master, shown by name in the programme picker.
 */
public class EHSProgramProgramModel {
    /**
     * Both fields start as empty strings rather than null, so toString returns a non-null value
     * unless a setter is given null.
     */
    String program_id = "";
    String program_name = "";

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    @Override
    public String toString() {
        return program_name;
    }
}
