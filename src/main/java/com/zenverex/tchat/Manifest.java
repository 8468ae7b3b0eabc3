/*
 * Holds one permission name string as a constant, nested under a permission class.
 */
package com.zenverex.tchat;

public final class Manifest {
	public static final class permission {
		public static final String RECEIVE_MSG = "com.zenverex.tchat.permission.RECEIVE_MSG";
	}
}
