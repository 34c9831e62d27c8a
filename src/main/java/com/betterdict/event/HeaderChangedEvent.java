package com.betterdict.event;

/**
 * Type 1 asks for the header, type 0 for the detail bar.
 */
public class HeaderChangedEvent {
	public int type;

	public HeaderChangedEvent(int type) {
		this.type = type;
	}
}
