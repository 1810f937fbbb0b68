package com.alnetix.game.module.game.model.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.model.ModelManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * Every row of every table must reach its map: a row with a wrong column count makes the loader
 * drop it and every row after it, with only a printed stack trace.
 */
public class DataTablesTest {

	@Test
	public void everyRowOfEveryTableIsLoaded() throws Exception {
		DataManager dm = new DataManager();
		dm.init(ModelManager.path);
		check("BoxDto", dm.getBoxDtoMap());
		check("BuffDto", dm.getAllBuffDto());
		check("BuildDto", dm.getAllBuildDto());
		check("BuildAllDto", dm.getAllBuildAllDto());
		check("EffectDto", dm.getAllEffectDto());
		check("FlyBodyDto", dm.getAllFlyBodyDto());
		check("HeroDto", dm.getAllHeroDto());
		check("HeroExpDto", dm.getHeroExpDtoMap());
		check("PlotListDto", dm.getPlotListDtoMap());
		check("PveFighterDto", dm.getPveFighterDtoMap());
		check("PveMapDto", dm.getAllPveMapDtoMap());
		check("PveSceneDto", dm.getAllPveSceneDtoMap());
		check("ScienceDto", dm.getAllScienceDto());
		check("SkillActiveDto", dm.getAllSkillActiveDto());
		check("SkillPassiveDto", dm.getAllSkillPassiveDto());
		check("SoldierDto", dm.getAllSoldierDto());
		check("SpellDto", dm.getAllSpellDto());
		check("ResLimitDto", dm.getResLimitDtoMap());
		check("TaskDto", dm.getTaskDtoMap());
		check("GuideDto", dm.getGuideDtoMap());

		// Rows sharing an id form one script; each row adds one '#'-separated line to it.
		List<String> rows = rows("ScriptListDto");
		int lines = 0;
		for (ScriptListDto s : dm.getScriptListDtoMap().values()) {
			lines += s.getMsg().toString().split("#").length;
		}
		assertEquals("ScriptListDto lines loaded", rows.size(), lines);

		// SoundData reads its table the same way, one SoundDto.build per row.
		for (String row : rows("SoundDto")) {
			new SoundDto().build(row);
		}
	}

	private static void check(String table, Map<?, ?> loaded) throws Exception {
		List<String> rows = rows(table);
		Set<String> ids = new HashSet<String>();
		for (String row : rows) {
			ids.add(row.split("#")[0]);
		}
		assertEquals(table + " ids are unique", rows.size(), ids.size());
		assertEquals(table + " rows loaded", rows.size(), loaded.size());
	}

	private static List<String> rows(String table) throws Exception {
		InputStream in = DataTablesTest.class.getResourceAsStream(ModelManager.path + table + ".txt");
		assertNotNull(table + " is on the class path", in);
		List<String> rows = new ArrayList<String>();
		try (DataInputStream d = new DataInputStream(in)) {
			int n = d.readInt();
			for (int i = 0; i < n; i++) {
				rows.add(d.readUTF());
			}
		}
		assertTrue(table + " has rows", rows.size() > 0);
		return rows;
	}
}
