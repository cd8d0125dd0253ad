// Stand-in for Vault's economy API: the outcome of a withdrawal or deposit.
package net.milkbowl.vault.economy;

public class EconomyResponse {

	public final double balance;
	private final boolean success;

	public EconomyResponse(double balance, boolean success) {
		this.balance = balance;
		this.success = success;
	}

	public boolean transactionSuccess() {
		return success;
	}

}
