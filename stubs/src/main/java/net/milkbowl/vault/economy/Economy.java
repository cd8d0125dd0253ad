// Stand-in for Vault's economy API: the service that an economy plug-in provides.
package net.milkbowl.vault.economy;

public interface Economy {

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);

	String currencyNamePlural();

}
