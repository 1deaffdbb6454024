/*
 * Declares an empty public class with no fields or methods.
 */
package com.nortavex.Adapter;

public class SystemAuditGrpChildAdapter {
}
