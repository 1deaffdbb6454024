package com.nortavex;

/**
 * The login screen that logout from the project selection opens: the same screen as LoginActivity3.
 */
public class LoginActivity2 extends LoginActivity3 {
}
