package com.nortavex.Models;

/**
 * A functional head of a system audit: an employee as the audits list them, like an auditor.
 */
public class FunctionalHeadModel extends AuditorModel {
}
