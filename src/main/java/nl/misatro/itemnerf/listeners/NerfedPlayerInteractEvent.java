/*
 * Listens for item use and applies the nerf configured for the held material and durability.
 * Depending on its type, the nerf blocks the item, charges the player through the economy,
 * enforces a per-player cooldown, or both charges and enforces a cooldown. The handler stores the
 * event in a field so the private helpers can read the player and item and cancel the event.
 * Charging comes before the cooldown is recorded, so a failed payment neither starts nor renews a
 * cooldown.
 */
package nl.misatro.itemnerf.listeners;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import nl.misatro.itemnerf.config.Configuration;
import nl.misatro.itemnerf.datamodel.UseItemNerfMap;
import nl.misatro.itemnerf.datamodel.ItemNerfData;
import nl.misatro.itemnerf.datamodel.ItemNerfType;
import nl.misatro.itemnerf.datamodel.PlayerNerfData;
import nl.misatro.itemnerf.datamodel.PlayerNerfMap;
import nl.misatro.itemnerf.util.TimeWrapper;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class NerfedPlayerInteractEvent implements Listener {

	/**
	 * Set by each uncancelled event with an item before any helper runs; the helpers read it
	 * instead of taking the event as a parameter.
	 */
	private PlayerInteractEvent playerInteractEvent;
	/**
	 * May be null, in which case chargePlayer refuses any nonzero charge.
	 */
	private Economy economy;

	public NerfedPlayerInteractEvent(Economy economy) {
		this.economy = economy;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void playerInteractEvent(PlayerInteractEvent playerInteractEvent) {

		// Events already cancelled by another listener are left alone and not charged, and an empty
		// hand uses no item.
		if (!playerInteractEvent.isCancelled() && playerInteractEvent.getItem() != null) {

			this.playerInteractEvent = playerInteractEvent;

			/* Check if item metadata is used */

			ItemStack itemStack = playerInteractEvent.getItem();
			// The durability serves as the item's metadata, so nerfs are looked up by material and
			// this value together.
			short metaData = itemStack.getDurability();

			/* Check if material and metadata are nerfed */

			Material material = playerInteractEvent.getItem().getData().getItemType();

			if (UseItemNerfMap.isItemNerfed(material, metaData)) {
				checkNerving();
			}
		}

	}

	private void checkNerving() {

		Player player = playerInteractEvent.getPlayer();
		Material material = playerInteractEvent.getItem().getData().getItemType();
		ItemStack itemStack = playerInteractEvent.getItem();
		short metaData = itemStack.getDurability();

		ItemNerfData itemNerfData = UseItemNerfMap.getNerfData(material, metaData);
		ItemNerfType itemNerfType = itemNerfData.getItemNerfType();

		// A nerf type other than the four handled here leaves the event untouched.
		if (itemNerfType.equals(ItemNerfType.BLOCK)) {
			cancelEvent();
			player.sendMessage(ChatColor.RED + "Use of this item is disabled");
		} else if (itemNerfType.equals(ItemNerfType.COOLDOWN)
				|| itemNerfType.equals(ItemNerfType.COOLDOWN_AND_CHARGE)) {

			checkPlayerNerving(player, material, metaData, itemNerfData,
					itemNerfType);
		} else if (itemNerfType.equals(ItemNerfType.CHARGE)) {
			if (!chargePlayer(player, itemNerfData)) {
				cancelEvent();
			}
		}

	}

	private void checkPlayerNerving(Player player, Material material,
			short metaData, ItemNerfData itemNerfData,
			ItemNerfType itemNerfType) {

		if (PlayerNerfMap.containsPlayer(player)) {

			PlayerNerfData playerNerfData = PlayerNerfMap
					.getPlayerNerfData(player);

			long time = playerNerfData
					.howMuchTimeBeforeUsableMaterialCanBeUsedAgain(material,
							metaData);

			// Zero lets the use through; any other value is a wait in ticks, shown in seconds
			// below.
			if (time == 0) {

				if (itemNerfType.equals(ItemNerfType.COOLDOWN_AND_CHARGE)) {
					if (!chargePlayer(player, itemNerfData)) {
						cancelEvent();
					} else {
						playerNerfData.addMaterialUsed(material, metaData);
					}
				} else {
					playerNerfData.addMaterialUsed(material, metaData);
				}

			} else {

				// Integer division to whole seconds: a 150-tick wait shows as 7, and a wait under
				// 20 ticks shows as 0.
				Long displayTime = time / 20;

				player.sendMessage(ChatColor.RED
						+ "You can use this item again in "
						+ TimeWrapper.convert(displayTime));

				cancelEvent();
			}
		} else {

			// A player with no entry yet gets a new PlayerNerfData for this item; for
			// COOLDOWN_AND_CHARGE it is created only after a successful charge.
			if (itemNerfType.equals(ItemNerfType.COOLDOWN_AND_CHARGE)) {
				if (!chargePlayer(player, itemNerfData)) {
					cancelEvent();
				} else {
					PlayerNerfMap.addPlayer(player, new PlayerNerfData(player,
							material, metaData));
				}
			} else {
				PlayerNerfMap.addPlayer(player, new PlayerNerfData(player,
						material, metaData));
			}
		}

	}

	/**
	 * Returns whether the use may go ahead. A zero charge always passes, even without an economy.
	 * A nonzero charge with no economy fails without any message.
	 */
	private boolean chargePlayer(Player player, ItemNerfData itemNerfData) {

		if (economy != null && itemNerfData.getNerfCharge() != 0) {
			EconomyResponse response = economy.withdrawPlayer(
					player.getName(), itemNerfData.getNerfCharge());
			if (response.transactionSuccess()) {

				if (Configuration.displayChargeMessage) {
					player.sendMessage(ChatColor.DARK_GREEN + "Usage charged: "
							+ ChatColor.WHITE + itemNerfData.getNerfCharge()
							+ " " + economy.currencyNamePlural()
							+ ChatColor.RESET);
				}

				return true;
			} else {

				// The cost is shown on a failed withdrawal only when charge messages are enabled;
				// otherwise the use is refused silently.
				if (Configuration.displayChargeMessage) {
					player.sendMessage(ChatColor.DARK_RED + "Usage costs: "
							+ ChatColor.WHITE + itemNerfData.getNerfCharge()
							+ " " + economy.currencyNamePlural()
							+ ChatColor.RESET);
				}

				return false;
			}
		} else {
			if (itemNerfData.getNerfCharge() == 0) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Resends the inventory so the client matches the server after the cancelled use.
	 */
	private void cancelEvent() {
		playerInteractEvent.setCancelled(true);
		playerInteractEvent.getPlayer().updateInventory();
	}

}
