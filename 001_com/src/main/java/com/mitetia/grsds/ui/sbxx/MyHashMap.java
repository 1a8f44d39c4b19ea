/*
 * Uses the value of the first iterated entry as its string form; an empty map throws.
 */
package com.mitetia.grsds.ui.sbxx;

import java.util.HashMap;

public class MyHashMap<K, V> extends HashMap<K,V>{
	
	@Override
	public String toString() {
		return entrySet().iterator().next().getValue().toString();
	}
}
