/*
 * Exposes only the symbols list, which stays null when the JSON has none.
 */
package com.rd.matchworld.bean.wordplay;

import java.util.List;

/**
 * 词典接口返回的单词，Gson解析目标
 */
public class WordEntity {
	private List<SymbolsEntity> symbols;

	public List<SymbolsEntity> getSymbols() {
		return symbols;
	}
}
