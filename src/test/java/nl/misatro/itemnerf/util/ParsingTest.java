/*
 * Unit checks for the parsing helpers: config values into a nerf type, cooldown and charge; config
 * keys into an item id and meta; cooldown times into ticks; and waits in seconds into English
 * text.
 */
package nl.misatro.itemnerf.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import nl.misatro.itemnerf.datamodel.ItemNerfType;

import org.junit.jupiter.api.Test;

/**
 * The rules that turn config keys and values into nerfs, and waits into text.
 */
class ParsingTest {

	@Test
	void configLineSplitterReadsTypeCooldownAndCharge() {
		// The order of the parts does not matter. CHARGE and COOLDOWN together give the combined
		// type.
		ConfigLineSplitter both = new ConfigLineSplitter("CHARGE=2.5,COOLDOWN=30");
		assertEquals(ItemNerfType.COOLDOWN_AND_CHARGE, both.getNerfType());
		assertEquals(30, both.getCooldown());
		assertEquals(2.5, both.getCharge());
		// BLOCK anywhere wins, and the rest of the line is not read.
		ConfigLineSplitter block = new ConfigLineSplitter("COOLDOWN=30,BLOCK");
		assertEquals(ItemNerfType.BLOCK, block.getNerfType());
		assertEquals(0, block.getCooldown());
		assertEquals(ItemNerfType.CHARGE, new ConfigLineSplitter("CHARGE=5").getNerfType());
		// A value naming neither CHARGE nor COOLDOWN falls back to the COOLDOWN type.
		assertEquals(ItemNerfType.COOLDOWN, new ConfigLineSplitter("SLOW").getNerfType());
		// A malformed number throws rather than falling back to a default.
		assertThrows(NumberFormatException.class, () -> new ConfigLineSplitter("COOLDOWN=ten").getCooldown());
	}

	@Test
	void cooldownTimeIsInTicksOrTheDefault() {
		// Ten seconds times 20 ticks a second gives 200. A bare COOLDOWN returns the given default
		// unchanged.
		assertEquals(200, ItemNerfTypeSplitter.getCooldownTime("COOLDOWN=10", 600));
		assertEquals(600, ItemNerfTypeSplitter.getCooldownTime("COOLDOWN", 600));
	}

	@Test
	void convertToMaterialAndMetaSplitsTheKey() {
		assertEquals(35, ConvertToMaterialAndMeta.getMaterial("35-14"));
		assertEquals(14, ConvertToMaterialAndMeta.getMeta("35-14"));
		// The meta "*" becomes -1, and a key without a dash has meta 0.
		assertEquals(-1, ConvertToMaterialAndMeta.getMeta("35-*"));
		assertEquals(260, ConvertToMaterialAndMeta.getMaterial("260"));
		assertEquals(0, ConvertToMaterialAndMeta.getMeta("260"));
		assertThrows(NumberFormatException.class, () -> ConvertToMaterialAndMeta.getMaterial("APPLE"));
	}

	@Test
	void timeWrapperSpellsMinutesAndSeconds() {
		// Sixty stays in seconds, minutes start above it, and a count of 1 takes the singular.
		assertEquals("60 seconds", TimeWrapper.convert(60L));
		assertEquals("1 minute and 1 second", TimeWrapper.convert(61L));
		assertEquals("2 minutes and 5 seconds", TimeWrapper.convert(125L));
	}

}
