/*
 * A Projects subclass with no members of its own, kept as a distinct type.
 */
package com.nortavex.Models;

import com.nortavex.Projects;

public class ThreeLayerAuditProject extends Projects {
}
