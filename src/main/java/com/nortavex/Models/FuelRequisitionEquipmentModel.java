/*
 * Declares no members, so it behaves exactly like Equipment under its own type name.
 */
package com.nortavex.Models;

import com.nortavex.Equipment;

public class FuelRequisitionEquipmentModel extends Equipment {
}
