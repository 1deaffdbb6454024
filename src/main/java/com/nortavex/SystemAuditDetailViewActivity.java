/*
 * Declares an empty SystemAuditDetailViewActivity class with no members and no base type.
 */
package com.nortavex;

public class SystemAuditDetailViewActivity {
}
