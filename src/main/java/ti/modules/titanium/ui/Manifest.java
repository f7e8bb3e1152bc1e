/*
 * Holds two fully qualified permission name strings as constants, grouped in a nested class.
 */
package ti.modules.titanium.ui;

public final class Manifest {
	public final static class permission {
		public static final String MAPS_RECEIVE = "com.example.pharmacyapp.permission.MAPS_RECEIVE";
		public static final String C2D_MESSAGE = "com.example.pharmacyapp.permission.C2D_MESSAGE";
	}
}
