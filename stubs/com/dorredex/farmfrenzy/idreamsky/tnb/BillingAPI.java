package com.dorredex.farmfrenzy.idreamsky.tnb;

/**
 * Stand-in for the billing service behind Application.mAPI. Nothing is ever bought here: every
 * product is "not owned" unless test code sets paid.
 */
public class BillingAPI {
	public static boolean paid;

	public boolean isProductOwned(String productId) {
		return paid;
	}
}
