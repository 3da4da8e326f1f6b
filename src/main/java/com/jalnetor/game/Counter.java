/*
 * Tick counter: update increments current until it reaches end, then sets finished. With repeat
 * set, current keeps growing and is never reset.
 */
package com.jalnetor.game;

public class Counter {

	public int current;
	public int end;
	public boolean finished = false, infinite;

	public Counter(int end, boolean repeat) {
		this.end = end;
		current = 0;
		infinite = repeat;
	}

	public void update() {
		if (!finished || infinite) {
			current++;
		}
		if (current >= end) {
			finished = true;
		}
	}

}
