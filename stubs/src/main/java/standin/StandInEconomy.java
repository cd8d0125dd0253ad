// Stand-in economy provider: balances per player name, kept in memory.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

/**
 * Balances live only in memory: any name starts at zero, and none outlast the program.
 */
public class StandInEconomy implements Economy {

	private final Map<String, Double> balances = new HashMap<String, Double>();

	/** A withdrawal larger than the balance fails and changes nothing. */
	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double balance = getBalance(playerName);
		if (amount > balance) {
			return new EconomyResponse(balance, false);
		}
		balances.put(playerName, balance - amount);
		return new EconomyResponse(balance - amount, true);
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		balances.put(playerName, getBalance(playerName) + amount);
		return new EconomyResponse(getBalance(playerName), true);
	}

	@Override
	public String currencyNamePlural() {
		return "coins";
	}

	private double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

}
