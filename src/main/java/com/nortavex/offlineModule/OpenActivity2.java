package com.nortavex.offlineModule;

import com.nortavex.OpenActivity;

/**
 * The activity list the drawer opens for Work in Progress, Not Started and Closed, online and
 * offline. OpenActivity already reads the cached activities when offline (getDataFromDB), saves
 * them for offline use and sends the pending updates, so this is OpenActivity under the name the
 * drawer uses.
 */
public class OpenActivity2 extends OpenActivity {
}
