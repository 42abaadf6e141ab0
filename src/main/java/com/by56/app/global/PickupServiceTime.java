/*
 * Maps service-mode codes 1 to 3 to pickup time windows. The windows adjoin each other minute by
 * minute.
 */
package com.by56.app.global;

public class PickupServiceTime {

	public static final String DAY="09:00-15:00";

	public static final String NOON="15:01-19:00";

	public static final String NIGHT="19:01-21:00";



	/**
	 * Mode 2 returns NOON; 0 or any code above 3 returns an empty string.
	 */
	public static String getPickupTime(int ServiceMode) {
		String s="";
		switch (ServiceMode) {
		case 1:
			s = DAY;
			break;
		case 2:
			s = NOON;
			break;
		case 3:
			s = NIGHT;
			break;

		default:
			break;
		}
		return s;
	}
}
