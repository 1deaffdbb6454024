/*
 * A ScoutBu subclass with no members, so it carries the inherited name, id and division id.
 */
package com.nortavex.Models;

public class ThreeLayerAuditBu extends ScoutBu {
}
